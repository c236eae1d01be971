/*
 * Handles taps on the slide viewer. A double tap toggles slide.zoomed and forwards the event to
 * the current page's image view. Both double taps and confirmed single taps call onShareStart,
 * while flings are consumed without any action.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
	final Slide slide;

	SlideGestureListener(Slide slide) {
		this.slide = slide;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {

		Log.d("SLIDE", "On Double Tap");
		slide.zoomed = !slide.zoomed;
		slide.pagerAdapter.getFragment(Slide.pager.getCurrentItem()).getImageView().handleDoubleTap(e);
		slide.onShareStart();

		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		Log.d("SLIDE", "On Single Tap");
		slide.onShareStart();
		return true;
	}

}
