package com.talredex.Straxis.UI.CurveSlide;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;

/**
 * 
 * MenuOpenListener
 * Sliding menu callback: clears the slide UI flag and swaps the menu button background.
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class MenuOpenListener implements OnOpenedListener{
	final CurveSlideUiMainScreen screen;

	MenuOpenListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	@Override
	public final void onOpened() {
		// Clears the flag that ListUI clicks set. menuBackground must already be looked up, which
		// refreshUi does before registering this listener.
		ApplicationController.setSlideUi(false);
		screen.menuBackground.setBackgroundDrawable(screen.getResources().getDrawable(CurveSlideDrawableIds.menuButtonOpenIcon));
	}
}
