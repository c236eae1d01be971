/*
 * Forwards the weather download's status code to ListMode.updateWeather, which shows weather only
 * for status 200.
 */
package com.talredex.Straxis.UI.ListMode;

import com.talredex.Straxis.loader.StatusCallback;

final class WeatherCallback implements StatusCallback {
	final ListMode owner;
	
	WeatherCallback(ListMode owner) {
	    this.owner = owner;
	}

    @Override
    public final void onStatus(int status) {
        owner.updateWeather(status);
    }

}
