/*
 * When the sliding menu finishes opening, the slide-UI flag is cleared and the menu icon becomes a
 * left arrow until MenuClosedListener restores it.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;

final class MenuOpenedListener implements OnOpenedListener {
	final CoverflowSlideMainScreen screen;

	MenuOpenedListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onOpened() {
		ApplicationController.setSlideUi(false);
		screen.menuIcon.setBackgroundDrawable(screen.getResources().getDrawable(DrawableIds.left_arrow));
	}
}
