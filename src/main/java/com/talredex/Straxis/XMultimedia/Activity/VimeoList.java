/*
 * Lists Vimeo videos for a multimedia module. The list url comes from a "url" extra, or from the
 * enabled Vimeo entry of the multimedia feed, with a trailing xml suffix replaced by .json. A
 * DownloadTask then fetches the items as a typed list, and putItems shows them through
 * VimeoItemAdapter. The items stay in feed, so later loadList or onStatus calls reuse them instead
 * of downloading again. onResume resets state when the screen is opened from the bottom bar and
 * then reloads; a row tap opens DetailVimeo and saves the list scroll state, which putItems
 * restores.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.talredex.Straxis.XMultimedia.Model.VimeoFeed;
import com.talredex.Straxis.XMultimedia.Model.VimeoFeed.VimeoItem;
import com.talredex.Straxis.XMultimedia.feedparser.MediaFeedParser;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class VimeoList extends BaseRetrieveListActivity implements
		ParcelableListHolder {
	private String title;
	private String param;
	/**
	 * The "url" extra after the .json conversion; loadList uses it directly when it is longer than
	 * 10 characters.
	 */
	private String urlOverride = null;
	/**
	 * Holds the last downloaded items; while it is non-empty it is reused rather than downloaded
	 * again.
	 */
	private VimeoFeed feed;
	private ArrayList<VimeoItem> vimeoItems = new ArrayList<VimeoItem>();
	private DownloadTask feedTask;
	ImageLoader utility;
	private MediaFeedParser feedStore = new MediaFeedParser();
	private ArrayList<Feed> feedItems;
	TargetSize feedListener = new VimeoThumbnailSizer(VimeoList.this);
	private String feedUrl;

	/**
	 * Scroll state saved on a row tap and restored by the next putItems call that has items.
	 */
	protected Parcelable listState;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		utility = new ImageLoader(this);
		// The title view gets fixed text, while the header gets the Title extra or the default
		// title.
		titleView.setText("Vimeo");

		title = getIntent().getStringExtra("Title");
		param = getIntent().getStringExtra("Param");

		if (title != null)
			setHeaderText(title);
		else
			setHeaderText(getResources().getString(StringIds.vimeoListTitle));

		// replaceFirst takes a regular expression anchored at the end, so "feed.xml" becomes
		// "feed.json" and a url with no xml ending is left unchanged.
		if (getIntent().getStringExtra("url") != null)
			urlOverride = getIntent().getStringExtra("url")
					.replaceFirst(".xml$", ".json");
		else
			urlOverride = getIntent().getStringExtra("url");
	}

	@Override
	public final void onStatus(int resultCode) {
		if (resultCode == 200) {
			feedItems = feedStore.getFeed().getFeeds();

			// Applies the same conversion as onCreate to the current intent.
			if (getIntent().getStringExtra("url") != null)
				feedUrl = getIntent().getStringExtra("url")
						.replaceFirst(".xml$", ".json");
			else
				feedUrl = getIntent().getStringExtra("url");

			if (feedUrl == null) {
				for (int i = 0; i < feedItems.size(); i++) {
					{
						// The loop never breaks, so the last enabled feed matching the Vimeo
						// module name sets feedUrl.
						if (feedItems.get(i).getStatus().equalsIgnoreCase("1")
								&& feedItems
										.get(i)
										.getName()
										.equalsIgnoreCase(
												getResources().getString(
														StringIds.vimeoModuleName))) {
							feedUrl = feedItems.get(i).getUrl()
									.replaceFirst(".xml$", ".json");
							Log.e("bundle else case::: urlToParse data in vimeoList",
									"*****" + feedUrl);

						}
					}
				}
			}

			// Shows the items already downloaded; only an absent or empty feed starts a download.
			if (feed != null && !feed.getItems().isEmpty()) {
				this.putItems(feed.getItems(), 200);
			} else {
				feed = new VimeoFeed();
				// The list type is passed to the download in the slot where the multimedia load
				// passes a parser.
				Type listType = new VimeoItemListTypeToken(this).getType();

				if (feedTask != null) {
					feedTask.stop();
				}
				// feedTask is kept apart from the base loader, so the Vimeo and multimedia
				// downloads are stopped separately.
				feedTask = new DownloadTask(this, "vimeofeeds", "vimeofeeds",
						feedUrl, listType, false, this);
				feedTask.start();

			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(0);
		}
	}

	/**
	 * Shows the downloaded Vimeo items in the list.
	 */
	@Override
	public final void putItems(ArrayList<?> traffic, int resultCode) {

		if (resultCode == 200) {
			// Unchecked cast that relies on the download building VimeoItem objects for the list
			// type it was given.
			feed.setItems((ArrayList<VimeoItem>) traffic);

			// An empty result shows dialog 0; a result code other than 200 shows dialog 1.
			if (feed.getItems().isEmpty()) {
				showDialog(0);
			} else {
				// A null feedUrl means no Vimeo url was found, so the screen shows a toast and
				// finishes even when items exist.
				if (feedUrl != null) {
					this.listView.setAdapter(new VimeoItemAdapter(this, this,
							LayoutIds.vimeoListItem, feed.getItems()));
					this.listView.setVisibility(View.VISIBLE);
					com.talredex.Straxis.Utils.AppUtils
							.updateListFocus(this.listView);
					progressBar.setVisibility(View.GONE);
				} else {
					Toast.makeText(VimeoList.this, "No Videos Available",
							Toast.LENGTH_SHORT).show();
					finish();
				}
				// Restores the scroll position saved when a row was last tapped.
				if (listState != null)
					this.listView.onRestoreInstanceState(listState);
			}
		} else
			showDialog(1);

	}

	/**
	 * Opens the detail screen for the selected video.
	 */
	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		Log.e("", "**********List click**********" + position);
		Intent detail = new Intent(this, DetailVimeo.class);
		// Items are read from feed by position, so the adapter must list them in feed.getItems()
		// order.
		detail.putExtra("content", this.feed.getItems().get(position)
				.getContent());
		detail.putExtra("Title", this.feed.getItems().get(position)
				.getTitle());
		detail.putExtra("title", this.feed.getItems().get(position)
				.getTitle());
		detail.putExtra("thumbnail", this.feed.getItems().get(position)
				.getThumbnailUrl());
		detail.putExtra("contenturl", this.feed.getItems().get(position)
				.getContentUrl());
		detail.putExtra("urlID", this.feed.getItems().get(position)
				.getId());
		// A null view count or like count is sent as "0".
		detail.putExtra("viewcount", this.feed.getItems().get(position)
				.getViewCount() != null ? this.feed.getItems().get(position).getViewCount() : "0");
		detail.putExtra("likecount", this.feed.getItems().get(position)
				.getLikeCount() != null ? this.feed.getItems().get(position).getLikeCount() : "0");
		startActivityForResult(detail, 0);
		// Saving the scroll state here lets putItems restore the position when the screen comes
		// back.
		listState = l.onSaveInstanceState();
		trackEvent("Multimedia", "Video Selected",
				this.feed.getItems().get(position).getTitle());

	}

	/**
	 * Loads the Vimeo feed from the given url, or downloads the multimedia
	 * feed first when it is not cached yet.
	 */
	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);
		// An override longer than 10 characters skips the multimedia feed.
		if (urlOverride != null && urlOverride.length() > 10) {
			feedUrl = urlOverride;
			// As in onStatus, existing items are shown without a new download.
			if (feed != null && !feed.getItems().isEmpty()) {
				this.putItems(feed.getItems(), 200);
			} else {
				feed = new VimeoFeed();
				Type listType = new VimeoItemListTypeToken(this).getType();

				if (feedTask != null) {
					feedTask.stop();
				}
				feedTask = new DownloadTask(this, "vimeofeeds", "vimeofeeds",
						feedUrl, listType, false, this);
				feedTask.start();
			}

		} else if (feedStore.getFeed().getFeeds().isEmpty()) {

			// With a param, the multimedia feed url gets an "id" pair and the task name is
			// "Multimedia_" plus param.
			if (param != null) {
				BasicNameValuePair idPair = new BasicNameValuePair("id", param);
				ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
				paramList.add(idPair);
				if (loader != null) {
					loader.stop();
				}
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

	/**
	 * The parcelable collection of items managed by this activity.
	 */
	@Override
	public final ArrayList<? extends Parcelable> getItems() {
		return vimeoItems;
	}

	/**
	 * Provides the implementation for the parcelable creation handling.
	 */
	@Override
	public final Parcelable.Creator getCreator() {
		return VimeoFeed.VimeoItem.CREATOR;
	}

	@Override
	protected void onResume() {
		super.onResume();

		String from = this.getIntent().getStringExtra("Callingfrom");

		// From the bottom bar, param, urlOverride and the parsed multimedia feed are dropped so it
		// is downloaded again; items already in feed are kept, and onStatus shows them again.
		if (from != null && from.equals("bottombar")) {
			param = null;
			urlOverride = null;
			feedStore.getFeed().clear();
			title = getIntent().getStringExtra("Title");

			if (title != null)
				setTitleText(title);
			else
				setTitleText(getResources().getString(StringIds.vimeoListTitle));

			if (layoutMode == LayoutIds.bottomBarLayout
					|| layoutMode == LayoutIds.bottomBarLayoutAlt) {
				View videoicon = getBottomBar().findViewById(ViewIds.videoIcon);
				videoicon.setEnabled(false);
			}
		}

		// Replaces the ImageLoader made in onCreate on each resume.
		utility = new ImageLoader(this);
		loadList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The list is hidden while paused; putItems makes it visible again.
		this.listView.setVisibility(View.INVISIBLE);
		utility.clearMemoryCache();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		utility.clearMemoryCache();
		feedItems = null;
	}

}
