/*
 * Groups login screen built on BaseLoginActivity. On success it saves the trimmed credentials in
 * preferences and opens Groups with isAlreadyLoggedIn set, so Groups skips its own login request.
 * onCreate fills in stored credentials and, unless the last login failed, forwards them straight
 * to Groups, which then checks them itself.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Common.Activity.BaseLoginActivity;
import com.talredex.Straxis.Common.Activity.LoginType;
import com.talredex.Straxis.loader.ResponseCallback;

public class GroupLogin extends BaseLoginActivity implements ResponseCallback { 

	@Override
	public final LoginType getLoginType() {
		return LoginType.GROUPS_LOGIN;
	}

	@Override
	public final String getScreenTitle() {
		return getResources().getString(StringIds.groupsLoginTitle);
	}

	@Override
	public final void onLoginFailed() {
		backgroundView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoginSuccess() {
		// Clears any earlier failure so that the next onCreate may forward automatically again.
		loginFailed = false;
		SharedPreferences.Editor editor = preferences.edit();
        editor.putString("groups_username", usernameField.getText().toString().trim());
        editor.putString("groups_password", passwordField.getText().toString().trim());
        editor.commit();
        
    	Intent intent = new Intent(this, Groups.class);
		intent.putExtra("username", usernameField.getText().toString().trim());
		intent.putExtra("password", passwordField.getText().toString().trim());
		intent.putExtra("isAlreadyLoggedIn", true);
		startActivity(intent);
        finish();		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// username and password come from the base class. The text "Null", in any letter case,
    	// means nothing is stored. Both must be non-null, since equalsIgnoreCase is called on
    	// them.
    	if(!username.equalsIgnoreCase("Null") && !password.equalsIgnoreCase("Null")) {
    		usernameField.setText(username);
    		passwordField.setText(password);
    	}
    	if(!username.equalsIgnoreCase("Null") && !password.equalsIgnoreCase("Null")) {
	    	// When loginFailed is true, the screen stays so the user can correct the filled-in
	    	// fields. Otherwise it forwards without isAlreadyLoggedIn, so Groups verifies the
	    	// credentials.
	    	if(!loginFailed) {
	    		Intent intent = new Intent(this, Groups.class);
	    		intent.putExtra("username", username);
	    		intent.putExtra("password", password);
	    		startActivity(intent);
	    		finish();
	    	} 
    	}
	}
}
