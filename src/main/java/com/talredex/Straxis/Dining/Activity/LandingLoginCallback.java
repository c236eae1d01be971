/*
 * Handles the result of an auto login started by DiningLanding.onResume. A 200 status shows the
 * parsed balance and swaps the login panel for the balance panel. Any other status wipes the
 * stored credentials, turns auto login off and puts the login button back.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.Dining.DiningCallback;
import com.talredex.Straxis.Dining.Model.Balance;

import java.net.HttpURLConnection;

final class LandingLoginCallback implements DiningCallback {
	final DiningLanding landing;

	LandingLoginCallback(DiningLanding diningLanding) {
		landing = diningLanding;
	}

	public final void onResult(final int statusCode) {
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Toast.makeText(landing.frameActivity, "Login Success",
					Toast.LENGTH_SHORT).show();
			// Keeps auto login on, so the next onResume of this activity logs in again with the
			// stored credentials.
			landing.autoLoginEnabled = true;
			// The Balance comes from the same parser instance that the fetch task filled.
			landing.showBalance((Balance) landing.balanceHolder.getParcelable());
			landing.balancePanel.setVisibility(View.VISIBLE);
			landing.loginPanel.setVisibility(View.GONE);
		} else {
			Toast.makeText(landing.frameActivity, "Login Failed",
					Toast.LENGTH_SHORT).show();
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

			// The login panel stays, with its button back in place of the auto-login progress.
			landing.loginProgressBar.setVisibility(View.INVISIBLE);
			landing.messageView.setVisibility(View.INVISIBLE);
			landing.loginButton.setVisibility(View.VISIBLE);

		}
	}

}
