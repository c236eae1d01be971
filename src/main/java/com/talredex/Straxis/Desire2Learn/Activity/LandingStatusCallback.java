package com.talredex.Straxis.Desire2Learn.Activity;

import android.util.Log;
import android.widget.Toast;

import com.talredex.Straxis.Desire2Learn.Model.Identitiy;
import com.talredex.Straxis.loader.ObjectCallback;

/**
 * Handles the identity request result. On success it starts the enrollment load, which fills the
 * course list and relies on the stored identity.
 */
final class LandingStatusCallback implements ObjectCallback {
	LandingStatusCallback(Desire2LearnLanding landing) {
		this.landing = landing;
	}
	final Desire2LearnLanding landing;

	@Override
	public void onValue(Object data, int statusCode) {
		int status = landing.session.resolveStatus(statusCode);
		Log.d("D2LLanding", "status code is " + status);
		// 1: success, 2: session no longer valid, 4: operation not permitted
		if (status == 1) {
			landing.identity = (Identitiy) data;
			// A success with no identity body shows dialog 0 and loads nothing further.
			if (landing.identity == null) {
				landing.showDialog(0);
			} else {
				landing.loadEnrollments();
			}
		} else if (status == 2) {
			landing.logout();
		} else if (status == 4) {
			Toast.makeText(landing.frameActivity,
					"No Permission For This Operation", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Any other status value shows dialog 1.
			landing.showDialog(1);
		}
	}
}
