/*
 * Sends every touch on its view to the Slide gesture detector and, once the current image has
 * loaded, to the image view of the pager's current fragment. It always returns true, so the event
 * is consumed.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.MotionEvent;
import android.view.View;

final class SlideTouchListener implements View.OnTouchListener {
	final Slide slide;

	SlideTouchListener(Slide paramSlide) {
		slide = paramSlide;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		slide.gestureDetector.onTouchEvent(event);
		if (slide.imageLoaded) {
			slide.pagerAdapter.getFragment(Slide.pager.getCurrentItem())
					.getImageView().handleTouch(
							event);
		}
		return true;
	}
}
