package com.talredex.Straxis.XAthletics.Nuo.Activity;

import com.talredex.Straxis.loader.StatusCallback;

/**
 * Hands the campus feed's result to the landing screen, apart from the sub-module feed's result.
 */
final class CampusFeedCallback implements StatusCallback {

	final AthleticsLanding landing;

	CampusFeedCallback(AthleticsLanding landing1) {
		landing = landing1;
	}

	@Override
	public final void onStatus(int status) {
		landing.onCampusFeedLoaded(status);
	}

}
