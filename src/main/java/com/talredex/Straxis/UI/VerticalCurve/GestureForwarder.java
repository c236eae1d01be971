/*
 * Gesture callbacks for the activity's GestureDetector. A touch-down calls the static updateClock,
 * and a fling goes to handleFling with only its horizontal velocity. Every callback that returns a
 * value returns false, and long press and show-press do nothing.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
	final VerticalCurveActivity activity;

	GestureForwarder(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent motion) {
		VerticalCurveActivity.updateClock();
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		activity.handleFling(e1, e2, velocityX);
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent motion) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent motion) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motion) {
		return false;
	}
}
