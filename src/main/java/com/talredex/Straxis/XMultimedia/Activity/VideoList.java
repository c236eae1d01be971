/*
 * Lists the videos of a multimedia module. loadList takes the video feed url from a long enough
 * "Url" extra, or else needs the multimedia feed: it downloads that feed into feedStore with a
 * DownloadTask, or calls onStatus(200) directly when the feed is already parsed. On a 200 result,
 * onStatus finds the url of the enabled video module and starts a VideoFeedTask with feedCallback.
 * onResume resets state when the screen is opened from the bottom bar and then calls loadList on
 * every resume. A row tap opens DetailVideo with that row's fields as extras.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed;
import com.talredex.Straxis.XMultimedia.feedparser.MediaFeedParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;

public class VideoList extends BaseRetrieveListActivity {
	/**
	 * One map of field names to values per row; openDetail looks rows up by list position, so the
	 * order must match the list shown.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	private int moduleId;
	String title;
	private String param;
	String urlToParse;
	private VideoFeedTask loadTask;
	int selectedIndex = 0;
	HashMap<String, String> extrasMap = new HashMap<String, String>();
	TreeMap<Integer, String> sortedMap = new TreeMap<Integer, String>();
	private ArrayList<Feed> feeds;
	/**
	 * Used only when longer than 10 characters, and cleared when the screen is reopened from the
	 * bottom bar.
	 */
	private String pendingUrl = null;
	VideoListAdapter helper;
	ImageLoader utility;

	/**
	 * Receives the multimedia feed download; while its feed list is empty, loadList downloads the
	 * feed again.
	 */
	private MediaFeedParser feedStore = new MediaFeedParser();
	private VideoFeedCallback feedCallback = new VideoListFeedListener(
			VideoList.this);
	TargetSize feedListener = new VideoListSizeProvider(VideoList.this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// 9999 is the fallback when the intent has no ModuleID extra.
		moduleId = getIntent().getIntExtra("ModuleID", 9999);
		title = getIntent().getStringExtra("Title");
		param = getIntent().getStringExtra("Param");

		if (title != null)
			setTitleText(title);
		else
			setTitleText(getResources().getString(StringIds.videoListTitle));

		// The key here is "Url". onStatus reads the lowercase "url" extra, which is a
		// separate key.
		pendingUrl = getIntent().getStringExtra("Url");

		AppUtils.updateListFocus(listView);

	}

	@Override
	public final void onStatus(int resultCode) {
		// Only 200 counts as success; any other code hides the progress bar and shows dialog 0.
		if (resultCode == 200) {
			feeds = feedStore.getFeed().getFeeds();
			urlToParse = getIntent().getStringExtra("url");

			if (urlToParse == null) {
				// The loop never breaks, so when several feeds with status "1" match the video
				// module name, the last match's url wins.
				for (int i = 0; i < feeds.size(); i++) {
					if (feeds.get(i).getStatus().equalsIgnoreCase("1")
							&& feeds.get(i)
									.getName()
									.equalsIgnoreCase(
											getResources().getString(
													StringIds.videoModuleName))) {
						urlToParse = feeds.get(i).getUrl();
						Log.e("bundle else case::: urlToParse data in videoList",
								"*****" + urlToParse);
					}
				}
			}

			// With no url from either the extra or the feed list, a toast is shown and the screen
			// closes.
			if (urlToParse != null) {
				progressBar.setVisibility(View.VISIBLE);
				loadTask = new VideoFeedTask(this, feedCallback);
				loadTask.execute();
			} else {
				Toast.makeText(VideoList.this, "No Videos Available",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(0);
		}
	}

	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		Log.e("", "**********List click**********" + position);
		openDetail(position, null);
	}

	/**
	 * Loads the videos from the given url, or downloads the multimedia feed
	 * first when it is not cached yet.
	 */
	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);

		// A url of 10 characters or fewer is treated as absent; for example, a 5-character value
		// falls through to the feed lookup.
		if (pendingUrl != null && pendingUrl.length() > 10) {
			urlToParse = pendingUrl;
			progressBar.setVisibility(View.VISIBLE);
			loadTask = new VideoFeedTask(this, feedCallback);
			loadTask.execute();

		} else if (feedStore.getFeed().getFeeds().isEmpty()) {

			if (param != null) {
				BasicNameValuePair idPair = new BasicNameValuePair("id", param);
				ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
				paramList.add(idPair);
				// Stops the previous download before replacing loader, so only one download is
				// held through loader at a time.
				if (loader != null) {
					loader.stop();
				}
				// With a param, the feed url carries it as an "id" pair and the task name is
				// "Multimedia_" plus param.
				loader = new DownloadTask(this, "Multimedia_" + param, null,
						AppUtils.buildFeedUrlWithParams(
								getApplicationContext(), StringIds.multimediaFeed,
								paramList), feedStore, false, this);

				loader.start();
			} else {

				if (loader != null) {
					loader.stop();
				}
				loader = new DownloadTask(this, "Multimedia",
						getString(StringIds.multimediaFeed),
						AppUtils.buildFeedUrl(getApplicationContext(),
								StringIds.multimediaFeed), feedStore, false, this);

				loader.start();

			}
		} else
			this.onStatus(200);

	}

	final void openDetail(int position, String id) {
		Intent detail = new Intent(this, DetailVideo.class);
		// The position indexes items directly, so a position outside items throws.
		HashMap<String, String> extras = this.items.get(position);
		detail.putExtra("content", extras.get("content"));
		detail.putExtra("title", extras.get("title"));
		detail.putExtra("Title", extras.get("title"));
		detail.putExtra("thumbnail", extras.get("thumbnail"));
		// Falls back to the "player" field when "contenturl" is missing.
		detail.putExtra("contenturl",
				extras.get("contenturl") != null ? extras
						.get("contenturl") : extras
						.get("player"));
		detail.putExtra("average", extras.get("average"));
		// Reads the camel-case "viewCount" key but passes it on as "viewcount", defaulting to "0".
		detail.putExtra("viewcount",
				extras.get("viewCount") != null ? extras
						.get("viewCount") : "0");
		detail.putExtra("largethumb", extras.get("largethumb"));

		// A non-null id overwrites the "Title" extra that was set from the row title.
		if (id != null) {
			detail.putExtra("Title", id);
		}
		startActivityForResult(detail, 0);
		trackEvent("Multimedia", "Video Selected",
				this.items.get(position).get("title"));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets onResume and onStatus read the new Callingfrom, Title and url
		// extras.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		String from = this.getIntent().getStringExtra("Callingfrom");

		// Opening from the bottom bar drops param, pendingUrl and the parsed feed, so loadList
		// downloads the multimedia feed again.
		if (from != null && from.equals("bottombar")) {
			param = null;
			pendingUrl = null;
			feedStore.getFeed().clear();
			title = getIntent().getStringExtra("Title");

			if (title != null)
				setTitleText(title);
			else
				setTitleText(getResources().getString(StringIds.videoListTitle));

			if (layoutMode == LayoutIds.bottomBarLayout
					|| layoutMode == LayoutIds.bottomBarLayoutAlt) {
				// In the two bottom-bar layouts, the video icon is disabled.
				View videoicon = getBottomBar().findViewById(ViewIds.videoIcon);
				videoicon.setEnabled(false);
			}
		}

		// A new ImageLoader is created on each resume; onPause and onDestroy call clearMemoryCache
		// on it, so it must be set before they run.
		utility = new ImageLoader(this);
		loadList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.listView.setVisibility(View.INVISIBLE);
		utility.clearMemoryCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		utility.clearMemoryCache();
		feeds = null;

		// Cancels a running video feed task and allows it to be interrupted.
		if (loadTask != null)
			loadTask.cancel(true);

	}
}
