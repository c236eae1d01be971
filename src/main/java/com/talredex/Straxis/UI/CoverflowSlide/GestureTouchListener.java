/*
 * Forwards every touch on the gallery to the activity's gesture detector and returns whether the
 * detector handled it.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
	final CoverflowSlideMainScreen screen;

	GestureTouchListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true would consume the event before the gallery sees it.
		return screen.gestureDetector.onTouchEvent(event);
	}
}
