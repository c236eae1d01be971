/*
 * Login screen for discussions, built on BaseLoginActivity. When saved credentials exist and the
 * last attempt did not fail, onCreate forwards straight to DiscussionList, which then logs in
 * itself. A successful login saves the trimmed credentials and opens DiscussionList marked as
 * already logged in.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.Common.Activity.BaseLoginActivity;
import com.talredex.Straxis.Common.Activity.LoginType;
import com.talredex.Straxis.StringIds;

public class DiscussionLogin extends BaseLoginActivity {

	@Override
	public final LoginType getLoginType() {

		return LoginType.DISCUSSION_LOGIN;
	}

	@Override
	public final String getScreenTitle() {

		return getResources().getString(StringIds.discussionLoginTitle);
	}

	@Override
	public final void onLoginSuccess() {
		loginFailed = false;
		// Save username and password.
		SharedPreferences.Editor editor = preferences.edit();
		// Credentials are stored trimmed, and the same trimmed values are passed on, so the saved
		// and sent values match.
		editor.putString("discussion_username", usernameField.getText().toString().trim());
		editor.putString("discussion_password", passwordField.getText()
				.toString().trim());
		editor.commit();
		Intent intent = new Intent(DiscussionLogin.this, DiscussionList.class);
		intent.putExtra("username", usernameField.getText().toString().trim());
		intent.putExtra("password", passwordField.getText().toString().trim());
		// Tells DiscussionList to skip its own login request, because this login just succeeded.
		intent.putExtra("isAlreadyLoggedIn", true);
		startActivity(intent);
		finish();

	}

	@Override
	public final void onLoginFailed() {

		backgroundView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A username or password equal to "Null", in any case, is treated as not saved. Both must
		// be present for either to be prefilled.
		if (!username.equalsIgnoreCase("Null")
				&& !password.equalsIgnoreCase("Null")) {
			usernameField.setText(username);
			passwordField.setText(password);
		}
		// Auto-forwarding omits isAlreadyLoggedIn, so DiscussionList logs in again with these
		// values. It is skipped when loginFailed is set, which keeps the user on this form.
		if (!username.equalsIgnoreCase("Null")
				&& !password.equalsIgnoreCase("Null") && !loginFailed) {
			Intent intent = new Intent(this, DiscussionList.class);
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			startActivity(intent);
			finish();
		}
	}

}
