package com.talredex.Straxis.UI.VerticalCurve;

import com.talredex.Straxis.loader.StatusCallback;

/**
 * Passes loader status codes unchanged to the activity's handleStatus.
 */
final class ActivitySelectForwarder implements StatusCallback {
	final VerticalCurveActivity activity;

	ActivitySelectForwarder(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStatus(int status) {
		activity.handleStatus(status);
	}
}
