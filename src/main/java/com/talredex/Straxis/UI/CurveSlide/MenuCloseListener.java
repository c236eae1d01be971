package com.talredex.Straxis.UI.CurveSlide;

import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

/**
 * 
 * MenuCloseListener
 * Sliding menu callback: swaps the menu button background.
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class MenuCloseListener implements OnClosedListener{
	final CurveSlideUiMainScreen screen;

	MenuCloseListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	@Override
	public final void onClosed() {
		// Swaps the background like MenuOpenListener does, but leaves the slide UI flag unchanged.
		screen.menuBackground.setBackgroundDrawable(screen.getResources().getDrawable(CurveSlideDrawableIds.menuButtonClosedIcon));
	}
}
