/*
 * Directory login screen. Once BaseLoginActivity reports success, it saves the typed credentials
 * unless skipLogin is set, then opens Directory directly or first downloads the user's categories.
 * onStatus routes the category result: none opens Directory without a tag, exactly one opens it
 * tagged with that category, and more than one opens DirectoryCategory to choose. When the
 * inherited username and password aren't the text "Null", onCreate proceeds without waiting for
 * the form.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Common.Activity.BaseLoginActivity;
import com.talredex.Straxis.Common.Activity.LoginType;
import com.talredex.Straxis.Directory.Model.Category;
import com.talredex.Straxis.Directory.data.CategoryHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class DirectoryLogin extends BaseLoginActivity implements StatusCallback {
	private boolean useCategories = false;
	private String title;
	
	protected int moduleId;
	/**
	 * The credentials used by the category flow, set before loadCategories and read again in
	 * onStatus.
	 */
	protected String username2;
	protected String password2;
	protected CategoryHandler categoryList = new CategoryHandler();
	private DownloadTask loader;
	
	private void openDirectory(String user, String pass, String tagName) {
		Intent directoryIntent = new Intent(DirectoryLogin.this, Directory.class);
		directoryIntent.putExtra("username", user);
		// The literal text "null" in any case counts as missing, so no tagname or password extra
		// is added.
		if (tagName != null && !tagName.equalsIgnoreCase("null")) {
			directoryIntent.putExtra("tagname", tagName);
		}
		
		if (pass != null && !pass.equalsIgnoreCase("null")) {
			directoryIntent.putExtra("password", pass);
		}
		
		// The module id is forwarded unless it is -1 (none given) or 15.
		if (moduleId != -1 && moduleId != 15) {
			directoryIntent.putExtra("ModuleID", moduleId);
		}
		
		directoryIntent.putExtra("Title", title);
		startActivity(directoryIntent);
		// Finishing removes the login from the back stack, so pressing back in Directory does not
		// return here.
		finish();
	}
	
	private void loadCategories() {
		// Downloads only when no categories are loaded yet; otherwise it returns without starting
		// a task.
		if (categoryList.getCategories() == null || categoryList.getCategories().isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			BasicNameValuePair param = new BasicNameValuePair("username", username2);
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(param);
			String url = AppUtils.buildFeedUrlWithParams(this, R.string.directoryCategoryUrl, params);
			
			loader = new DownloadTask(this, "DirectoryCategory", null, url, categoryList, false, this);
			loader.enableGzip();
			loader.start();
		}
	}
	
	@Override
	public final LoginType getLoginType() {
		return LoginType.DIRECTORY_LOGIN;
	}

	@Override
	public final void onStatus(int status) {
		switch (status) {
		case 200:
			if (categoryList.getCategories().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				openDirectory(username2, password2, null);
			} else if (categoryList.getCategories().size() == 1) {
				String catName = categoryList.getCategories().get(0).getName();
				openDirectory(username2, password2, catName);
			} else {
				Intent categoryIntent = new Intent(this, DirectoryCategory.class);
				categoryIntent.putExtra("username", username2);
				categoryIntent.putExtra("password", password2);
				// The cast relies on getCategories returning an ArrayList.
				categoryIntent.putParcelableArrayListExtra("categories", (ArrayList<Category>)categoryList.getCategories());
				startActivity(categoryIntent);
				finish();
			}
			break;
		default:
			showDialog(1);
			break;
		}
	}

	@Override
	public final String getScreenTitle() {
		return getResources().getString(R.string.directoryLoginTitle);
	}
	
	@Override
	public final void onLoginSuccess() {
		// Credentials are stored under directory_username and directory_password only when
		// skipLogin, read from a resource in onCreate, is false.
		if (!skipLogin) {
			SharedPreferences.Editor editor = preferences.edit();
			
			editor.putString("directory_username", usernameField.getText().toString().trim());
			editor.putString("directory_password", passwordField.getText().toString().trim());
			editor.commit();
		}
		
		if (!useCategories) {
			openDirectory(usernameField.getText().toString().trim(), passwordField.getText().toString().trim(), null);
		} else {
			username2 = usernameField.getText().toString().trim();
			password2 = passwordField.getText().toString().trim();
			loadCategories();
		}	
	}
	
	@Override
	public final void onLoginFailed() {
		loginProgressBar.setVisibility(View.INVISIBLE);
		backgroundView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		useCategories = getResources().getBoolean(R.bool.directory_usernameCategory);
		footerText.setVisibility(View.VISIBLE);
				
		skipLogin = getResources().getBoolean(R.bool.skipLogin);
		title = getIntent().getStringExtra("Title");
		moduleId = getIntent().getIntExtra("ModuleID", -1);
		
		// Calls equalsIgnoreCase on both fields, so they must be non-null by this point. If either
		// is "Null" in any case, the form stays up for manual login.
		if (!username.equalsIgnoreCase("Null") && !password.equalsIgnoreCase("Null")) {
			if (!useCategories) {
				openDirectory(username, password, null);
			} else {
				setTitleText("Directory");
				// In the category path the login form is hidden while categories download.
				loginLayout.setVisibility(View.INVISIBLE);
				username2 = username;
				password2 = password;
				loadCategories();
			}
		}
	}
}
