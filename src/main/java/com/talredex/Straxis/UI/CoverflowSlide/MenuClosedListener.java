package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.j;

/**
 * Restores the icon that MenuOpenedListener replaced.
 */
final class MenuClosedListener implements j {
	final CoverflowSlideMainScreen screen;

	MenuClosedListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void a() {
		screen.menuIcon.setBackgroundDrawable(screen.getResources().getDrawable(DrawableIds.icon));

	}
}
