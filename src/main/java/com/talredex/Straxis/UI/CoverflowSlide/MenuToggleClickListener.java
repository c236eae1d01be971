/*
 * The close button inside the menu layout toggles the sliding menu, hiding it when it is open.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {
	final CoverflowSlideMainScreen screen;

	MenuToggleClickListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onClick(View v) {
		screen.slidingMenu.toggle();
	}
}
