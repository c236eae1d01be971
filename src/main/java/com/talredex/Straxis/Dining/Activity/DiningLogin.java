/*
 * Login screen for the dining account, built on the shared login activity. login checks the form,
 * hides the keyboard and starts DiningFetchTask against the configured login URL, which fills
 * balanceHolder. LoginResultCallback handles the outcome, and on success it calls saveCredentials
 * and opens DiningLanding with the parsed balance. The stored credentials and the auto-login flag
 * live in the "u360prefs" preferences that DiningLanding also reads.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.talredex.Straxis.Common.Activity.BaseLoginActivity;
import com.talredex.Straxis.Common.Activity.LoginType;
import com.talredex.Straxis.Dining.DiningCallback;
import com.talredex.Straxis.Dining.Parse.BalanceParser;
import com.talredex.Straxis.Dining.Task.DiningFetchTask;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.XorCipher;

public class DiningLogin extends BaseLoginActivity{
	/**
	 * Set from the preferences in onCreate and set to true by LoginResultCallback after a
	 * successful login.
	 */
	boolean autoLogin;
	BalanceParser balanceHolder;
public final LoginType getLoginType(){
		
		return LoginType.DINING_LOGIN;
		
	
}
	
/**
 * Both values pass through XorCipher under the key from resources before they are stored, and the
 * auto-login flag is set so the next DiningLanding tries them on resume; commit writes
 * synchronously, before the landing screen opens.
 */
final void saveCredentials(String username, String pwd) {

		SharedPreferences prefs = frameActivity
				.getApplicationContext()
				.getSharedPreferences("u360prefs",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor authenticationEditor = prefs.edit();
		XorCipher.setKey(getResources().getString(StringIds.credentials_key));
		username = XorCipher.xor(username);
		pwd = XorCipher.xor(pwd);
		authenticationEditor.putString("usr", username);
		authenticationEditor.putString("pwd", pwd);
		authenticationEditor.putBoolean("autoLogin", true);
		authenticationEditor.commit();

	}

public final String getScreenTitle(){
	
	return "Login";
	
}

public final void login(){
	// Fields holding only spaces count as empty and stop here with a toast.
	if (usernameField.getText().toString().trim().length() == 0
			|| passwordField.getText().toString().trim().length() == 0) {

			Toast.makeText(frameActivity, "Please Enter Credentials",
					Toast.LENGTH_SHORT).show();
			return;
		} else	loginProgressBar.setVisibility(View.VISIBLE);
		backgroundView.setVisibility(View.INVISIBLE);
		// The keyboard is hidden from both fields before the request starts.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
		if (usernameField.length() > 0 && passwordField.length() > 0) {
			
			backgroundView.setVisibility(View.INVISIBLE);
			if (getResources().getString(StringIds.dining_login_url).length() > 0) {
				// The trimmed values are sent; when the login URL resource is empty no request is
				// made.
				new DiningFetchTask(balanceHolder, loginCallback).execute(
						getResources().getString(StringIds.dining_login_url),
						usernameField.getText().toString().trim(),
						passwordField.getText().toString().trim());
			}
		} else {
			Toast.makeText(frameActivity, "Enter Login Credentials",
					Toast.LENGTH_SHORT).show();
			loginProgressBar.setVisibility(View.INVISIBLE);
			backgroundView.setVisibility(View.VISIBLE);
		}

	
	
}
public final void onLoginSuccess(){
	
	
}
public final void onLoginFailed(){
	
	
}

private DiningCallback loginCallback = new LoginResultCallback(this);
@Override
protected void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	// Must exist before login can run, because the fetch task fills it and the callback reads it.
	balanceHolder = new BalanceParser();
	loginLayout.setBackgroundDrawable(getResources().getDrawable(DrawableIds.dining_login_background));
	
	
	
	SharedPreferences prefs = frameActivity
			.getApplicationContext()
			.getSharedPreferences("u360prefs",
					Context.MODE_PRIVATE);
	autoLogin = prefs.getBoolean("autoLogin", false);
	
	
}
}
