/*
 * Replaces the landing screen with the login screen; a successful login there starts a fresh
 * DiningLanding.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Intent;
import android.view.View;

final class OpenLoginListener implements View.OnClickListener {
	final DiningLanding landing;

	OpenLoginListener(DiningLanding diningLanding) {
		landing = diningLanding;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(landing, DiningLogin.class);
		landing.startActivity(intent);
		landing.finish();

	}
}
