/*
 * Feeds gallery touch-downs to the activity's updateClock while letting the gallery keep handling
 * the touch.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.GestureDetector;
import android.view.MotionEvent;

//gesture listener for the gallery
final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CoverflowSlideMainScreen screen;

	TapGestureListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final boolean onDown(MotionEvent e) {
		screen.updateClock();
		// Returning false makes GestureDetector report the down event as unhandled, so the gallery
		// still receives it.
		return false;
	}
}
