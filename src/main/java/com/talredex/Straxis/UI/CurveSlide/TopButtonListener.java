package com.talredex.Straxis.UI.CurveSlide;

import android.view.View;

/**
 * 
 * TopButtonListener
 * Top button event listener
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class TopButtonListener implements View.OnClickListener {
	final CurveSlideUiMainScreen screen;

	TopButtonListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	@Override
	public final void onClick(View v) {
		// This listener is shared by the top button and menuBackground; clicks from any other view
		// id do nothing.
		if( v.getId()==CurveSlideViewIds.topButtonId){
			screen.openSettingsScreen();
		}else if(v.getId()==CurveSlideViewIds.menuBackgroundId){
			screen.slidingMenu.toggle();
		}
	}
}
