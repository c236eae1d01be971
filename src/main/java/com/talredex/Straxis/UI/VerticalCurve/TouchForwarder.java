/*
 * Routes every touch on the attached view to the activity's gestureDetector and returns that
 * detector's result as whether the event was consumed.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
	final VerticalCurveActivity activity;

	TouchForwarder(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motion) {
		return activity.gestureDetector.onTouchEvent(motion);
	}
}
