/*
 * Lists the Twitter accounts of one module and opens TwitterFeedList for the tapped account. On
 * resume it shows data it already holds, or starts a DownloadTask that fills an AccountStore and a
 * TweetStore from two URLs built with the module id. The task reports back through onStatus, which
 * builds the account adapter or shows an error dialog.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Twitter.Data.AccountStore;
import com.talredex.Straxis.Twitter.Data.TweetStore;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.RequestConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TwitterCategoryList extends BaseRetrieveListActivity {

	/**
	 * Merged tweets of all accounts; their count decides whether the account list is shown at all.
	 */
	private TweetStore tweets = new TweetStore();
	private int moduleId;
	private AccountStore accounts = new AccountStore();

	@Override
	public void onStatus(int status) {

		if (status == 200) {

			// A successful download with no merged tweets shows dialog 0 even when accounts did
			// arrive.
			if (tweets.getTweets().size() == 0) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {

				// Rows come from the account list; a new adapter is built on every call, including
				// the onResume path that reuses held data.
				TwitterCategoryAdapter twitterCategoryAdapter = new TwitterCategoryAdapter(this, this, LayoutIds.twitter_category_item, accounts.getAccounts());
				listView.setAdapter(twitterCategoryAdapter);
				progressBar.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
				listView.requestFocus();

				restoreListPosition();

			}

		} else {
			// Any status other than 200 hides the progress bar and shows dialog 1.
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position) {
		Intent i = new Intent(TwitterCategoryList.this, TwitterFeedList.class);

		// Sends the extras TwitterFeedList reads: URL for its download and account for its title.
		i.putExtra("URL", accounts.getAccounts().get(position).getUrl());
		i.putExtra("account", accounts.getAccounts().get(position).getName());
		startActivity(i);
		trackEvent("Twitter", "Twitter Account selected", accounts.getAccounts().get(position).getName());
	}

	@Override
	protected void loadList () {
		progressBar.setVisibility(View.VISIBLE);

		// Both requests carry the module id as mid, for example mid=8 when no ModuleID extra was
		// given.
		BasicNameValuePair moduleIdPair = new BasicNameValuePair("mid",""+moduleId);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(moduleIdPair);

		String currentUrl = AppUtils.buildFeedUrlWithParams(
				this, StringIds.twitter_accounts_url, params);

		String mergedUrl = AppUtils.buildFeedUrlWithParams(
				this, StringIds.twitter_merged_url, params);

		// Each request is named with the module id, e.g. twitter_8 and twittermerge_8 for module
		// 8.
		RequestConfig currentRequestConfig = new RequestConfig(this, "twitter_"+moduleId, null, currentUrl, accounts, true);
		RequestConfig mergedRequestConfig = new RequestConfig(this, "twittermerge_"+moduleId, null, mergedUrl, tweets, true);

		List<RequestConfig> requestConfigs = new ArrayList<RequestConfig>();
		requestConfigs.add(currentRequestConfig);
		requestConfigs.add(mergedRequestConfig);

		// Any task left from an earlier load is stopped before it is replaced.
		if (loader != null) {
			loader.stop();
		}
		loader = new DownloadTask(requestConfigs, this);
		loader.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderText(getResources().getString(StringIds.twitter_accounts_title));
		Intent i = getIntent();
		moduleId = i.getIntExtra("ModuleID", 8);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loader != null) {
			loader.stop();
		}
	}

	@Override
	protected void onResume () {
		super.onResume();
		// The download is skipped only when both stores are non-null and non-empty; otherwise both
		// are fetched again into the same stores.
		if (accounts.getAccounts() != null && tweets.getTweets() != null && tweets.getTweets().size() != 0 && accounts.getAccounts().size() != 0) {		
			onStatus(200);
		} else {
			loadList();
		} 
	}

}
