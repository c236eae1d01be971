/*
 * Logs out of the dining account on the landing screen by wiping the stored credentials and the
 * auto-login flag, then hiding the balance and showing the login panel.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
	final DiningLanding landing;

	LogoutClickListener(DiningLanding diningLanding) {
		landing = diningLanding;
	}

	public final void onClick(View v) {

		SharedPreferences prefs = landing.frameActivity
				.getApplicationContext()
				.getSharedPreferences("u360prefs",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor loginPrefsEditor = prefs.edit();
		// Clear the stored credentials and turn auto login off
		loginPrefsEditor.putString("usr", "");
		loginPrefsEditor.putString("pwd", "");
		loginPrefsEditor.putBoolean("autoLogin", false);

		// Commit the edits!
		loginPrefsEditor.commit();

		// Leaves the login panel idle, with its button shown and the progress bar and message
		// hidden.
		landing.balancePanel.setVisibility(View.INVISIBLE);
		landing.loginPanel.setVisibility(View.VISIBLE);
		landing.loginButton.setVisibility(View.VISIBLE);
		landing.loginProgressBar.setVisibility(View.INVISIBLE);
		landing.messageView.setVisibility(View.INVISIBLE);

	}
}
