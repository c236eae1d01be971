package com.talredex.Straxis.UI.VerticalCurve;

import com.talredex.Straxis.loader.StatusCallback;

/**
 * Passes loader status codes unchanged to the activity's updateWeatherView.
 */
final class ActivitySelectForwarder implements StatusCallback {
	final VerticalCurveActivity activity;

	ActivitySelectForwarder(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStatus(int status) {
		activity.updateWeatherView(status);
	}
}
