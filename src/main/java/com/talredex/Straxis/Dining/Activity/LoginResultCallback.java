/*
 * Handles the result of a login from the DiningLogin form. On a 200 status it stores the typed
 * credentials, starts DiningLanding with the parsed balance as the "balancedata" extra and closes
 * the login screen. On any other status it clears the stored credentials and shows the form again.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.Dining.DiningCallback;

import java.net.HttpURLConnection;

final class LoginResultCallback implements DiningCallback {
	final DiningLogin login;

	LoginResultCallback(DiningLogin diningLogin) {
		login = diningLogin;
	}

	public final void onResult(final int statusCode) {
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Toast
					.makeText(login.frameActivity, "Login Success",
							Toast.LENGTH_SHORT).show();

			// save login, pwd
			login.saveCredentials(login.usernameField.getText().toString()
					.trim(), login.passwordField.getText().toString().trim());
			// Uses the same trimmed field values that were sent in the request.
			login.autoLogin = true;
			Intent diningLandingIntent = new Intent(
					login,
					DiningLanding.class);

			// DiningLanding shows this balance directly and skips its own auto login for that
			// launch.
			diningLandingIntent.putExtra("balancedata",
					login.balanceHolder.getParcelable());
			login.startActivity(diningLandingIntent);
			// Finishing removes the login screen from the back stack, so Back does not return to
			// the form.
			login.finish();

		} else {
			Toast.makeText(login.frameActivity, "Login Failed",
					Toast.LENGTH_SHORT).show();
			SharedPreferences prefs = login.frameActivity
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

			// Brings back the form that login hid while the request ran.
			login.loginProgressBar.setVisibility(View.INVISIBLE);
			login.backgroundView.setVisibility(View.VISIBLE);
		}
	}
}
