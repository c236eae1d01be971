/*
 * Passes each weather download status to showWeather, which treats 200 as success.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.loader.StatusCallback;

final class WeatherResultListener implements StatusCallback {
	final CoverflowSlideMainScreen screen;

	WeatherResultListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onStatus(int status) {
		screen.showWeather(status);
	}
}
