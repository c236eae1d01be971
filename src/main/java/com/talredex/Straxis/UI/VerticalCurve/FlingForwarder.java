/*
 * Sends each fling that the view reports through FlingListener to the activity's handleFling, with
 * the same two events and horizontal velocity.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.view.MotionEvent;

final class FlingForwarder implements FlingListener {
	final VerticalCurveActivity activity;

	FlingForwarder(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFling(MotionEvent e1, MotionEvent e2, float velocityX) {
		activity.handleFling(e1, e2, velocityX);
	}
}
