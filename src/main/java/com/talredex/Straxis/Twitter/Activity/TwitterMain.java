/*
 * Entry screen for the Twitter module, showing the merged tweets of all the module's accounts
 * under a search header. An intent Url longer than 10 characters hands off at once to
 * TwitterFeedList. Otherwise onResume downloads the accounts and merged tweets with a DownloadTask
 * that calls onStatus, which builds the TweetAdapter. When there are two or more accounts,
 * onStatus also shows backButton and searchField labelled with the accounts title, and onSetupView
 * opens TwitterCategoryList for the module. The Main listeners share the package-private search,
 * clear, header height and scrolled fields.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Twitter.Adapter.TweetAdapter;
import com.talredex.Straxis.Twitter.Data.AccountStore;
import com.talredex.Straxis.Twitter.Data.TweetStore;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.RequestConfig;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TwitterMain extends BaseFrameActivity implements StatusCallback{

	/**
	 * Kept as a field because MainLayoutListener reads its height.
	 */
	RelativeLayout headerLayout;
	private int moduleId;	

	private String url;

	private TweetStore tweets = new TweetStore();
	private AccountStore accounts = new AccountStore();
	TweetAdapter adapter;			
	ListView listView;	
	EditText searchBox;
	String searchText = "";
	String title;
	ImageView clearButton;	
	int headerHeight;
	boolean scrolled = false;

	private ImageView headerButton;
	private View.OnClickListener headerClickListener = new MainHeaderClickListener(this);

	private TextWatcher searchWatcher = new MainSearchWatcher(this);

	private View.OnClickListener clearClickListener = new MainClearListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new MainItemClickListener(this);

	private Parcelable listState;
	private DownloadTask loader;

	@Override
	public void onStatus(int status) {

		if (status == 200) {
			if (tweets.getTweets().size() == 0) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {			
				progressBar.setVisibility(View.INVISIBLE);

				// Only two or more accounts show backButton and searchField, and nothing here
				// hides them again.
				if (accounts.getAccounts().size() > 1) {
					backButton.setVisibility(View.VISIBLE);
					searchField.setText(getResources().getString(StringIds.twitter_accounts_title));
					searchField.setVisibility(View.VISIBLE);		
				}

				// Reset before the new adapter is set, so the next global layout of the header
				// triggers another one-second scroll.
				scrolled = false; 
				adapter = new TweetAdapter(this, LayoutIds.tweet_item, tweets.getTweets());
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);		
				listView.setOnItemClickListener(itemClickListener);		

				if (listView != null && listState != null) {
					listView.onRestoreInstanceState(listState);
				}

			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}

	}

	@Override
	protected void onSetupView(View v) {
		// The module id is forwarded so TwitterCategoryList loads the same module's accounts; the
		// request code is 0.
		Intent intent = new Intent(this, TwitterCategoryList.class);
		intent.putExtra("ModuleID",moduleId);
		startActivityForResult(intent, 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(LayoutIds.twitter_feed);

		// Falls back to the string resource, so title is never null and item clicks always pass a
		// title to the web view.
		title = getIntent().getStringExtra("Title");
		if (title == null) {
			title = this.getResources().getString(StringIds.twitter_title);		
		}

		setTitleText(title);
		listView = (ListView) findViewById(ViewIds.twitter_list);   

		headerLayout = (RelativeLayout) 
		getLayoutInflater().inflate(LayoutIds.twitter_search_header, listView, false);
		// A non-selectable header, so click positions are one higher than tweet indexes;
		// MainItemClickListener offsets them.
		listView.addHeaderView(headerLayout, null, false);

		searchBox = (EditText) headerLayout.findViewById(ViewIds.search_box);

		headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));

		clearButton = (ImageView) headerLayout.findViewById(ViewIds.clear_button);

		searchBox.addTextChangedListener(searchWatcher);

		headerButton = (ImageView) headerLayout.findViewById(ViewIds.header_button);

		headerButton.setOnClickListener(headerClickListener);

		AppUtils.updateListFocus(listView);

		clearButton.setOnClickListener(clearClickListener);

		Intent i = getIntent();
		// Defaults to 8 when the extra is missing, the same as TwitterCategoryList.
		moduleId = i.getIntExtra("ModuleID",8);
		url = i.getStringExtra("Url");

		// A Url longer than 10 characters goes straight to that single feed with this title.
		// Calling finish() inside onCreate means onResume and its download never run. Shorter or
		// missing values keep the merged view.
		if (url != null && url.length() > 10) {
			Intent feedIntent = new Intent(TwitterMain.this, TwitterFeedList.class);

			feedIntent.putExtra("account", "Twitter");
			feedIntent.putExtra("URL", url);		
			feedIntent.putExtra("Title", title);

			startActivity(feedIntent);
			this.finish();
		}

		// Keep the soft keyboard hidden
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	protected void onPause(){
		super.onPause();
		if (listView != null) {
			// The scroll position saved here is put back by onStatus after it sets the new
			// adapter.
			listState = listView.onSaveInstanceState();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		if (listView != null) {
			outState.putParcelable("listViewState", listView.onSaveInstanceState());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		// The restored state takes effect only on the next onStatus.
		listState = savedInstanceState.getParcelable("listViewState");
	}


	@Override
	protected void onResume() {
		super.onResume();		
		// Data already held, such as after returning from a tweet or the category list, is
		// redisplayed. An empty or null accounts or tweets store refetches both.
		if (accounts.getAccounts() != null && tweets.getTweets() != null && tweets.getTweets().size() != 0 && accounts.getAccounts().size() != 0) {
			onStatus(200);
		} else {	
			progressBar.setVisibility(View.VISIBLE);

			// Both requests carry the module id as mid, for example mid=8 by default.
			BasicNameValuePair moduleIdPair = new BasicNameValuePair("mid",""+moduleId);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(moduleIdPair);

			String currentUrl = AppUtils.buildFeedUrlWithParams(
					this, StringIds.twitter_accounts_url, params);

			String mergedUrl = AppUtils.buildFeedUrlWithParams(
					this, StringIds.twitter_merged_url, params);

			// Fresh stores are filled by this download; the adapter built earlier keeps its old
			// list until onStatus replaces it.
			accounts = new AccountStore();
			tweets = new TweetStore();

			RequestConfig currentRequestConfig = new RequestConfig(this, "twitter_"+moduleId, null, currentUrl, accounts, true);
			// Requests are named per module, e.g. twitter_8 and twittermerge_8.
			RequestConfig mergedRequestConfig = new RequestConfig(this, "twittermerge_"+moduleId, null, mergedUrl, tweets, true);

			List<RequestConfig> requestConfigs = new ArrayList<RequestConfig>();
			requestConfigs.add(currentRequestConfig);
			requestConfigs.add(mergedRequestConfig);

			// Any earlier task is stopped before it is replaced.
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(requestConfigs, this);

			loader.disableKeepFile();

			loader.start();

		}
		// Reapplies text left in the search box to the adapter, which onStatus may just have
		// replaced unfiltered.
		if (adapter != null && searchText.length() > 0) {
			adapter.getFilter().filter(searchText);
		}
	}

}
