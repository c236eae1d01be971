/*
 * Handles the save button by running a synchronous login through SettingActivity. When the server
 * replies with exactly 1, it stores the username and password in the private Login preferences.
 * The fields are copied into the activity first because postLogin reads them from there.
 */
package com.talredex.Straxis.Settings.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.StringIds;

final class SaveClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;
	final EditText passwordbox;
	final EditText usernamebox;

	SaveClickListener(SettingActivity settingactivity, EditText edittext,EditText edittext1) {
		activity = settingactivity;
		passwordbox = edittext;
		usernamebox = edittext1;
	}

	public final void onClick(View view) {
		// Only the password must be non-blank; an empty username is still posted.
		if (passwordbox.getText().toString().trim().length() > 0) {
			activity.username = usernamebox.getText().toString();
			activity.password = passwordbox.getText().toString();

			activity.loginUrl = AppUtils.buildHttpUrl(activity,
					StringIds.loginUrl);
			activity.postLogin(activity.loginUrl);

			// No trim is done, so "1\n" counts as failure. A null loginResponse after an error
			// also fails, since equalsIgnoreCase(null) returns false.
			if ("1".equalsIgnoreCase(activity.loginResponse)) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
				editor.putString("username", usernamebox.getText().toString());
				editor.putString("password", passwordbox.getText().toString());

				editor.commit();

				Toast toast = Toast.makeText(activity.getApplicationContext(),"credentials saved.", Toast.LENGTH_SHORT);
				toast.show();
			} else {
				Toast toast = Toast.makeText(activity.getApplicationContext(),"Login Failed.Please try again!", Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}
}
