/*
 * Login screen for a shared group account. After login it opens one module, chosen by the
 * "ModuleID" and "Title" extras, and then finishes itself. onCreate reads two boolean resources
 * and the extras. It jumps straight to the module when the inherited username and password both
 * differ from "Null". Otherwise the base login flow calls onLoginSuccess or onLoginFailed. Success
 * saves the trimmed credentials under fixed preference keys unless skip_login is set, sets
 * ActivityPicker.loggedIn and starts the same module intent.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.StringIds;

public class CommonGroupLogin extends BaseLoginActivity {
    /**
     * Set from common_group_direct_login in onCreate; it picks which listener the request-password
     * link gets.
     */
    private boolean directLogin;
    protected View.OnClickListener accessPageClickListener;
    private String title;
    int moduleId;

    public CommonGroupLogin() {
        directLogin = false;
        accessPageClickListener = new CommonGroupLoginOpenPageListener(this);
    }

    @Override
    protected final LoginType getLoginType() {
        return LoginType.COMMON_GROUP_LOGIN;
    }

    @Override
    protected final String getScreenTitle() {
        return getResources().getString(StringIds.common_group_login_title);
    }

    @Override
    protected final void onLoginSuccess() {
        // With skip_login on, nothing is written, so the preferences keep whatever credentials
        // they already held.
        if (!skipLogin) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("common_group_username", usernameField.getText()
                    .toString().trim());
            editor.putString("common_group_password", passwordField.getText()
                    .toString().trim());
            // commit() writes synchronously and returns only after the values are stored, unlike
            // apply().
            editor.commit();
        }
        ActivityPicker.loggedIn = true;
        Intent moduleIntent = ActivityPicker.createModuleIntent(frameActivity,
                moduleId, 9999, null, title, null);
        frameActivity.startActivity(moduleIntent);
        finish();
    }

    @Override
    protected final void onLoginFailed() {
        loginProgressBar.setVisibility(View.INVISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        directLogin = getResources().getBoolean(BoolIds.common_group_direct_login);
        // getExtras() is null for an intent with no extras, so this line throws in that case; an
        // intent that has extras but lacks the "ModuleID" key gives 0.
        moduleId = getIntent().getExtras().getInt("ModuleID");
        footerText.setVisibility(View.VISIBLE);
        skipLogin = getResources().getBoolean(BoolIds.skip_login);
        title = getIntent().getStringExtra("Title");
        // The check ignores case, so "null" and "NULL" also count as absent; both values must
        // differ from it to skip the form.
        if (!username.equalsIgnoreCase("Null")
                && !password.equalsIgnoreCase("Null")) {
            ActivityPicker.loggedIn = true;
            Intent moduleIntent = ActivityPicker.createModuleIntent(
                    frameActivity, moduleId, 9999, null, title, null);
            frameActivity.startActivity(moduleIntent);
            // finish() does not end onCreate, so the link setup below still runs on the finishing
            // screen.
            finish();
        }
        requestPasswordLink.setVisibility(View.VISIBLE);
        if (directLogin) {
            requestPasswordLink.setOnClickListener(accessPageClickListener);
        } else {
            requestPasswordLink
                    .setOnClickListener(requestPasswordClickListener);
        }
    }


}
