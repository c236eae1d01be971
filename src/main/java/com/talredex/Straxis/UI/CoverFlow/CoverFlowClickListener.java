/*
 * Dispatches clicks on the cover flow screen's header and controls by view id: the weather icon
 * and the temperature text both start a module intent built from the fixed arguments 14 and 9999,
 * the settings button opens settings, and the relaunch button relaunches the app. Any other id is
 * ignored.
 */
package com.talredex.Straxis.UI.CoverFlow;

import android.view.View;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.UI.CoverflowSlide.CoverViewIds;

final class CoverFlowClickListener implements View.OnClickListener {
	final CoverflowMainScreen coverflowMainScreen;

	CoverFlowClickListener(CoverflowMainScreen coverflowmainscreen) {
		this.coverflowMainScreen = coverflowmainscreen;
	}

	@Override
	public final void onClick(final View view) {
		// This branch covers every id except the two weather views.
		if (view.getId() != CoverViewIds.weatherIcon && view.getId() != CoverViewIds.temperatureText) {
			if (view.getId() == CoverViewIds.settingsButton) {
				this.coverflowMainScreen.openSettingsScreen();
			} else if (view.getId() == CoverViewIds.relaunchButton) {
				this.coverflowMainScreen.relaunchApp();
			}
		} else {
			this.coverflowMainScreen.startActivity(ActivityPicker.createModuleIntent(
					this.coverflowMainScreen, 14, 9999, null, null,
					null));
		}
	}
}
