/*
 * Passes each status reported by the weather download straight to
 * CoverflowMainScreen.onWeatherLoaded, which shows or hides the weather views from it.
 */
package com.talredex.Straxis.UI.CoverFlow;

import com.talredex.Straxis.loader.StatusCallback;

final class WeatherUpdateListener implements StatusCallback {
	final CoverflowMainScreen coverflowMainScreen;

	WeatherUpdateListener(CoverflowMainScreen coverflowmainscreen) {
		this.coverflowMainScreen = coverflowmainscreen;
	}

	@Override
	public final void onStatus(int status) {
		this.coverflowMainScreen.onWeatherLoaded(status);
	}
}
