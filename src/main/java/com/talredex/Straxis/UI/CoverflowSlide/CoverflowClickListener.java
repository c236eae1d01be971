/*
 * Routes taps on the screen's top and nav views by view id: the weather icon and temperature text
 * open a module intent, the left nav icon opens settings, and the menu icon toggles the sliding
 * menu.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.View;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.ViewIds;

//click listener for CoverflowSlideMainScreen
final class CoverflowClickListener implements View.OnClickListener {
	final CoverflowSlideMainScreen screen;

	CoverflowClickListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onClick(View v) {
		// Both weather views start the same intent built by ActivityPicker.createModuleIntent with
		// fixed arguments. Clicks from any other view id fall through and do nothing.
		if(v.getId() == ViewIds.WEATHER_IMAGE || v.getId() == ViewIds.TEMPERATURE_SLIDE){
			screen.startActivity(ActivityPicker.createModuleIntent(screen, 14, 9999, null, null, null));
		}
		else if(v.getId() == ViewIds.NAV_LEFT_ICON)
		{
			screen.openSettingsScreen();
		}
		else if(v.getId() == ViewIds.MENU_IMAGE)
		{
			screen.slidingMenu.toggle();
		}
	}
}
