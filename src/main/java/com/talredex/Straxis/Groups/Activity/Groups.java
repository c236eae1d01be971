/*
 * Lists the user's groups. onResume either sends a login request with the client id and
 * credentials or, when already logged in, calls onResponse as if the server had accepted. On
 * success, onResponse either downloads the list into groupList or, when groups are already held,
 * redraws through onStatus(200). A rejected login or an error returns to GroupLogin with
 * isLoginFailed set. The destroyed flag makes any later callback do nothing.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Groups.parser.GroupsXmlHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class Groups extends BaseRetrieveListActivity implements
		ResponseCallback {

	/**
	 * Lives as long as the activity. Once it holds groups, loadList sends no further request.
	 */
	private GroupsXmlHandler groupList = new GroupsXmlHandler();
	private String clientId;
	private String username;
	private String password;
	/**
	 * Read from the intent and set after the first accepted login, so later resumes skip the login
	 * request.
	 */
	private boolean isAlreadyLoggedIn = false;
	ImageLoader imageLoader;
	private HttpRequestTask task;
	/**
	 * Set in onDestroy so that network callbacks arriving afterwards return at once.
	 */
	private boolean destroyed = false;

	@Override
	protected final void loadList() {
		if (groupList.getGroups() == null || groupList.getGroups().isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("ClientId", this.clientId));
			params.add(new BasicNameValuePair("email", this.username));
			params.add(new BasicNameValuePair("password", this.password));
			String uri = AppUtils.buildHttpUrl(this, StringIds.groupsUrl);
			// Stops the previous download before a new one takes its place.
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(this, "Groups", uri, params,
					"POST", groupList, false, this);
			loader.start();
		}
	}

	@Override
	public final void onStatus(int result) {
		if (result == 200) {
			if (groupList.getGroups().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {
				listView.setAdapter(new GroupListAdapter(this, this,
							LayoutIds.groupRow, groupList.getGroups()));
				progressBar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				restoreListPosition();
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}

	@Override
	protected final void onListItemClick(ListView listView, View selectedView,
			int selectedRow) {
		Intent intent = new Intent(this, GroupDiscussions.class);
		intent.putExtra("username", this.username);
		intent.putExtra("password", this.password);
		// selectedRow indexes the same list that the adapter was built from, so the chosen group
		// is passed on as a parcelable extra.
		intent.putExtra("group", groupList.getGroups().get(selectedRow));
		startActivityForResult(intent, 0);
		this.trackEvent("Groups", "Group Selected", groupList.getGroups()
				.get(selectedRow).getName());
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		imageLoader = new ImageLoader(this);
		new InstallationId(this);
		this.clientId = InstallationId.getInstallationId();
		// Set the header
		setHeaderResource(StringIds.groupsHeader);		
		this.username = getIntent().getStringExtra("username");
		this.password = getIntent().getStringExtra("password");
		this.isAlreadyLoggedIn = getIntent().getBooleanExtra("isAlreadyLoggedIn", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
        if (!isAlreadyLoggedIn){
    		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    		params.add(new BasicNameValuePair("ClientId", this.clientId));
    		params.add(new BasicNameValuePair("email", this.username));
    		params.add(new BasicNameValuePair("password", this.password));
    		byte[] postBody = AppUtils.encodeParams(params).getBytes();
    		String uri = AppUtils.buildHttpUrl(this, StringIds.groupsLoginUrl);
    		task = new HttpRequestTask(this, 1,
    				uri, postBody, this);
    		task.start();
        } else {
        	// Feeds the same path as a server "1", so the list is loaded or redrawn through one
        	// route.
        	onResponse(1,"1");
        }
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that a callback running during teardown already sees it.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public final void onResponse(int response, String result) {
		if (destroyed) {
			return;
		}
		// For example, the first resume after GroupLogin finds the list empty and calls loadList.
		// After returning from discussions, the list is full, so onStatus(200) redraws it without
		// a request.
		if(result.equals("1")) {
        	this.isAlreadyLoggedIn = true;
        	if (groupList.getGroups().isEmpty()) {
        		loadList();
        	} else {
        		onStatus(200);
        	}
    	} else {
			progressBar.setVisibility(View.GONE);
			Toast.makeText(Groups.this,"Unable to login, Please try again!",Toast.LENGTH_SHORT).show();
			// isLoginFailed tells the login screen not to forward the same credentials back here
			// straight away.
			Intent intent = new Intent(this, GroupLogin.class);
			intent.putExtra("isLoginFailed", true);
			startActivity(intent);
			finish();
    	}
	}

	@Override
	public final void onError() {
		if (destroyed) {
			return;
		}
    	progressBar.setVisibility(View.GONE);
		Toast.makeText(Groups.this,"Unable to login, Please try again!",Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, GroupLogin.class);
		intent.putExtra("isLoginFailed", true);
		startActivity(intent);
		finish();
	}

}
