package com.talredex.Straxis.UI.CurveSlide;

import android.view.View;

/**
 * 
 * MenuToggleListener
 * Toggles the sliding menu.
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class MenuToggleListener implements View.OnClickListener{
	final CurveSlideUiMainScreen screen;

	MenuToggleListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	@Override
	public final void onClick(View v) {
		// Makes the same call that TopButtonListener makes for menuBackground clicks.
		screen.slidingMenu.toggle();
	}
}
