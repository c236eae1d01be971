/*
 * Shows the tweets of one account, loaded from the URL in the intent, under a search header that
 * sits at the top of the list. onResume either redisplays tweets it already holds or starts a
 * DownloadTask that fills the TweetStore and calls onStatus. onStatus builds a TweetAdapter, wires
 * item clicks and restores the saved scroll position. The Feed listeners share this activity's
 * package-private fields. The search watcher and clear button keep searchText and the filter in
 * step, and the layout listener sets headerHeight and scrolled.
 */
package com.talredex.Straxis.Twitter.Activity;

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
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Twitter.Adapter.TweetAdapter;
import com.talredex.Straxis.Twitter.Data.TweetStore;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.RequestConfig;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

public class TwitterFeedList extends BaseFrameActivity implements StatusCallback{

	private String url;
	/**
	 * Stays null when the intent has no Title extra, and FeedItemClickListener then passes null as
	 * the web view title.
	 */
	String title;
	private TweetStore tweets = new TweetStore();

	ListView listView;
	TweetAdapter adapter;
	/**
	 * Survives adapter rebuilds so onResume can reapply the filter.
	 */
	String searchText = "";
	TextView searchBox;
	ImageView clearButton;
	int headerHeight;
	boolean scrolled = false;
	private ImageView headerButton;

	private View.OnClickListener headerClickListener = new FeedHeaderClickListener(this);

	private TextWatcher searchWatcher = new FeedSearchWatcher(this);

	private View.OnClickListener clearClickListener  = new FeedClearListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new FeedItemClickListener(this);

	private Parcelable listState;
	private DownloadTask loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(LayoutIds.twitter_feed);
		// Title takes precedence over account for the header text. TwitterMain sends Title, while
		// TwitterCategoryList sends only account.
		title = getIntent().getStringExtra("Title");
		if (title != null) {
			setTitleText(title);
		} else {
			setTitleText(getIntent().getStringExtra("account"));
		}	

		url = getIntent().getStringExtra("URL");
		listView = (ListView) findViewById(ViewIds.twitter_list);   

		RelativeLayout header = (RelativeLayout) 
		getLayoutInflater().inflate(LayoutIds.twitter_search_header, listView, false);
		// Added as a non-selectable header, so it is counted in getCount and shifts click
		// positions by one; FeedItemClickListener subtracts it.
		listView.addHeaderView(header, null, false);
		// The listener is handed the header itself, since no field here keeps it.
		header.getViewTreeObserver().addOnGlobalLayoutListener(new FeedLayoutListener(this, header));

		AppUtils.updateListFocus(listView);

		searchBox = (EditText) header.findViewById(ViewIds.search_box);
		clearButton = (ImageView) header.findViewById(ViewIds.clear_button);

		searchBox.addTextChangedListener(searchWatcher);

		clearButton.setOnClickListener(clearClickListener);

		headerButton = (ImageView) header.findViewById(ViewIds.header_button);
		headerButton.setOnClickListener(headerClickListener);

		// Keep the soft keyboard hidden
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	protected void onPause(){
		super.onPause();
		if (listView != null) {
			// Scroll state taken here is put back in onStatus after a new adapter is set.
			listState = listView.onSaveInstanceState();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A download still running when the screen goes away is stopped, as TwitterCategoryList does.
		if (loader != null) {
			loader.stop();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		if (listView != null) {
			// The bundle key must match the one read back in onRestoreInstanceState.
			outState.putParcelable("listViewState", listView.onSaveInstanceState());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		listState = savedInstanceState.getParcelable("listViewState");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tweets already held, such as after returning from the web view, are shown again without
		// a download.
		if (tweets.getTweets() != null && tweets.getTweets().size() != 0) {
			onStatus(200);
		} else {		
			progressBar.setVisibility(View.VISIBLE);

			RequestConfig tweetsRequestConfig = new RequestConfig(this, "twitterfeed", null, url, tweets, true);

			List<RequestConfig> requestConfigs = new ArrayList<RequestConfig>();
			requestConfigs.add(tweetsRequestConfig);

			if (loader != null) {
				loader.stop();
			}
			// Any earlier task is stopped before the new one is created.
			loader = new DownloadTask(requestConfigs, this);

			loader.disableKeepFile();

			loader.start();
		}
		// Runs after onStatus, whose new adapter starts unfiltered, so the list matches
		// the text still in the search box.
		if (adapter != null && searchText.length() > 0) {
			adapter.getFilter().filter(searchText);
		}
	}

	@Override
	public void onStatus(int status) {
		if (status == 200) {
			// Status 200 with no tweets shows dialog 0, and any other status shows dialog 1.
			if (tweets.getTweets().size() == 0) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {
				// The header was added in onCreate before any setAdapter call, as older ListView
				// versions require.
				adapter = new TweetAdapter(this, LayoutIds.tweet_item, tweets.getTweets());
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);		
				listView.setOnItemClickListener(itemClickListener);
				progressBar.setVisibility(View.INVISIBLE);	

				if (listView != null && listState != null) {
					// listState may come from onPause or from a saved bundle, and it is applied to
					// the new adapter's rows.
					listView.onRestoreInstanceState(listState);
				}

			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}


}
