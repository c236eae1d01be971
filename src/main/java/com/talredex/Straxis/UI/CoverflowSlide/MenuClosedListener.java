/*
 * When the sliding menu closes, the menu icon goes back to the DrawableIds.icon image;
 * MenuOpenedListener swaps it to an arrow.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

final class MenuClosedListener implements OnClosedListener {
	final CoverflowSlideMainScreen screen;

	MenuClosedListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onClosed() {
		screen.menuIcon.setBackgroundDrawable(screen.getResources().getDrawable(DrawableIds.icon));

	}
}
