/*
 * Screen that logs into the discussion service and lists the discussions the user can open.
 * onCreate reads the credentials and installation id. onResume then either posts a login request
 * or, if the caller already logged in, feeds a success response straight into onResponse. A "1"
 * response triggers loadList, whose DownloadTask parses into the shared DiscussionXmlHandler and
 * reports back through onStatus, which shows the list or a dialog. Login failure or a request
 * error closes this screen and reopens DiscussionLogin marked as failed.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Discussion.parser.DiscussionXmlHandler;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DiscussionList extends BaseRetrieveListActivity implements
		ResponseCallback {

	private HttpRequestTask loginRequest;

	/**
	 * One handler lives for the whole activity. Once it holds discussions, later resumes redisplay
	 * them instead of downloading again.
	 */
	private DiscussionXmlHandler discussions = new DiscussionXmlHandler();
	private String clientId, username, password;

	/**
	 * When true, onResume skips the login request. It becomes true after any successful login
	 * response.
	 */
	private boolean alreadyLoggedIn = false;
	ImageLoader imageLoader;

	@Override
	public final void onStatus(int stat) {
		// Only status 200 counts as success. Then an empty result shows dialog 0, and any other
		// status shows dialog 1.
		if (stat == 200) {
			if (discussions.getDiscussions().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			}

			else {
				listView.setAdapter(new DiscussionListAdapter(this, this,
						LayoutIds.discussionListItem, discussions.getDiscussions()));

				progressBar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				restoreListPosition();

			}

		}

		else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);

		}

	}

	@Override
	public final void onResponse(int responseCode, String response) {
		// Only the exact body "1" counts as a successful login. Any other text takes the failure
		// path.
		if (response.equals("1")) {
			alreadyLoggedIn = true;
			if (discussions.getDiscussions().isEmpty()) {
				// Here response from login request not actually the response
				// from which discussions are parsed, Therefore their is a need
				// to start a new download task to parse discusion list.
				loadList();
			} else {
				// The list was already downloaded earlier, so it is rebuilt from the existing
				// handler without a new request.
				onStatus(200);
			}
		} else {
			progressBar.setVisibility(View.GONE);
			Toast.makeText(this, "Unable to login, Please try again!",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, DiscussionLogin.class);
			intent.putExtra("isLoginFailed", true);
			startActivity(intent);
			// Finishing removes this screen, so going back from the login screen does not land on
			// an empty list.
			finish();
		}
	}

	@Override
	protected final void onListItemClick(ListView listView, View v, int position) {
		final Intent intent = new Intent(this, DiscussionTopicList.class);
		// The chosen discussion travels as an extra together with the credentials, which the topic
		// and post screens reuse for their own requests.
		intent.putExtra("discussion", discussions.getDiscussions().get(position));
		intent.putExtra("username", username);
		intent.putExtra("password", password);
		startActivityForResult(intent, 0);
		trackEvent("Discussion", "Topic Selected", discussions.getDiscussions()
				.get(position).getName());
	}

	@Override
	protected final void loadList() {
		// Downloads only when nothing has been parsed yet, so a populated list is never fetched
		// twice.
		if (discussions.getDiscussions() == null
				|| discussions.getDiscussions().isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("ClientId", clientId));
			params.add(new BasicNameValuePair("email", username));
			params.add(new BasicNameValuePair("password", password));

			final String url = AppUtils
					.buildHttpUrl(this, StringIds.discussionListUrl);
			// Stops any running task before starting another, so two downloads never fill the same
			// handler at once.
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(this, "Discussions", url, params,
					"POST", discussions, false, this);
			loader.start();
		}

	}

	@Override
	public final void onError() {
		progressBar.setVisibility(View.GONE);
		Toast.makeText(this, "Unable to login, Please try again!",
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, DiscussionLogin.class);
		intent.putExtra("isLoginFailed", true);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(this);
		// The InstallationId object is constructed before the static getInstallationId call reads
		// the id, so this order must be kept.
		new InstallationId(DiscussionList.this);
		clientId = InstallationId.getInstallationId();
		setHeaderResource(StringIds.discussionListTitle);
		username = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		alreadyLoggedIn = getIntent().getBooleanExtra("isAlreadyLoggedIn",
				false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A login request is posted on each resume until a login succeeds.
		if (!alreadyLoggedIn) {
			final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("ClientId", clientId));
			params.add(new BasicNameValuePair("email", username));
			params.add(new BasicNameValuePair("password", password));
			final String urlParameters = AppUtils.encodeParams(params);
			final String url = AppUtils.buildHttpUrl(this,
					StringIds.discussionLoginUrl);
			loginRequest = new HttpRequestTask(this, 1, url,
					urlParameters.getBytes(), this);
			loginRequest.start();
		} else {
			// Reuses the success path with a synthetic "1" response, so an already logged-in
			// caller goes straight to loading the list.
			onResponse(1, "1");
		}

	}

}
