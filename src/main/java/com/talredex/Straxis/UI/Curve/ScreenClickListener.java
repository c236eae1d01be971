/*
 * Sends clicks on the top button to the settings screen and clicks on the menu background view to
 * an app relaunch; other views do nothing.
 */
package com.talredex.Straxis.UI.Curve;

import android.view.View;

import com.talredex.Straxis.UI.CurveSlide.CurveSlideViewIds;

final class ScreenClickListener implements View.OnClickListener {
	final CurveUiMainScreen screen;
	
	ScreenClickListener(CurveUiMainScreen main) {
		this.screen = main;
	}
	
	@Override
	public final void onClick(View v) {
		if (v.getId() == CurveSlideViewIds.topButtonId)
			screen.openSettingsScreen();
		else if (v.getId() == CurveSlideViewIds.menuBackgroundId)
			screen.relaunchApp();
	}
}
