/*
 * Shows the images of one multimedia feed entry in a three-column grid. onResume builds the feed
 * URL and a cache name from the intent extras, then starts a DownloadTask. The task uses the media
 * feed parser, or a Flickr parser when a "Url" extra is present. The task reports back through
 * onStatus, which picks one feed entry, copies its image URLs into imageUrls and attaches the
 * adapter. onNewIntent swaps in the new intent so the next onResume reads its extras, and onPause
 * and onDestroy recycle the image cache that onResume creates.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;
import com.talredex.Straxis.XMultimedia.feedparser.FlickrFeedParser;
import com.talredex.Straxis.XMultimedia.feedparser.MediaFeedParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Shows one feed from the multimedia feed as a three-column thumbnail grid; the download result
 * arrives through onStatus.
 */
public class ImageGrid extends BaseFrameActivity implements StatusCallback {
	ArrayList<MultimediaFeed.Feed> feed;
	private GridView gridView;
	private ImageGridAdapter adapter;
	private int moduleId;
	private MediaFeedParser feedHandler;
	private FlickrFeedParser flickrHandler;
	private String param;
	private DownloadTask request;
	String title;
	private Bundle extras;
	ImageLoader imageCache;
	ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Index into feed of the entry to show, -1 while none is chosen; it can arrive preset from the
	 * "pos" extra, and onStatus keeps it as is when no "Param" id is given.
	 */
	int selectedIndex = -1;
	/**
	 * First entries whose type matches the images feed type and the Flickr feed type respectively;
	 * onStatus falls back to them when no entry of that type carries the default flag "1".
	 */
	private int titleMatchIndex = -1;
	private int secondMatchIndex = -1;
	String selectedTitle = null;
	private String callingFrom;
	private String url = null;
	public ProgressDialog progressDialog;
	int screenWidth;

	TargetSize firstCallback = new ImageGridSizer(this);
	TargetSize secondCallback = new ImageGridSquareSizer(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.imageGrid);
		// Screen width in pixels, read once here; onStatus divides it among three columns.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		gridView = (GridView) findViewById(ViewIds.imageGrid);
		linkFocusLeftUp(gridView, ViewIds.imageGrid);
		extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("pos"))
			selectedIndex = extras.getInt("pos");
		// 9999 means no module, and onResume then leaves the "mid" parameter and the module suffix
		// of the cache name out of the request.
		moduleId = getIntent().getIntExtra("ModuleID", 9999);
		title = getIntent().getStringExtra("Title");
		param = getIntent().getStringExtra("Param");
		url = getIntent().getStringExtra("Url");
		if (title != null) {
			setTitleText(title);
		} else {
			setTitleRes(StringIds.imageGridTitle);
		}	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (request != null)
			request.stop();
		imageCache.recycleCache();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read the new "calledfrom" and "Title"
        // extras; "pos", "Param" and "Url" are read only in onCreate.
        setIntent(intent);
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		gridView.setVisibility(View.INVISIBLE);
		imageCache.recycleCache();
		// Dropping the adapter makes onStatus build a fresh ImageGridAdapter, since the cache it
		// drew from has just been recycled.
		adapter = null;
	}

	@Override
	protected void onReady() {
		// Restarts the feed download, stopping any earlier task first. With a "Param" id the
		// request sends it as "id" and uses the cache name "Multimedia_" plus that id; otherwise
		// it uses the plain feed URL under "Multimedia". Both paths hand the result to the media
		// feed parser.
		if (param != null) {
			List<NameValuePair> paramList = new ArrayList<NameValuePair>();
			// This local pair shadows the field, hence this.param for the id value.
			NameValuePair param = new BasicNameValuePair("id", this.param);
			paramList.add(param);
			if (request != null) {
				request.stop();
			}
			request = new DownloadTask(this, "Multimedia_" + this.param, null,
					AppUtils.buildFeedUrlWithParams(getApplicationContext(),
							StringIds.multimediaFeed, paramList), feedHandler,
					false, this);
		} else {
			if (request != null) {
				request.stop();
			}
			request = new DownloadTask(this, "Multimedia",
					getResources().getString(StringIds.multimediaFeed), AppUtils
							.buildFeedUrl(getApplicationContext(),
									StringIds.multimediaFeed), feedHandler, false,
					this);
		}
		request.start();
	}

	/* Handling callback */
	@Override
	public final void onStatus(int result) {
		if (result == 200) {
			// A bottom-bar launch discards any earlier choice and image list so the entry is
			// picked again from the new feed.
			if (callingFrom != null) {
				if (callingFrom.equals("bottombar")) {
					selectedIndex = -1;
					titleMatchIndex = -1;
					secondMatchIndex = -1;
					imageUrls.clear();
				}
			}
			/* getting feed */
			if (url != null && !url.equals("")) {
				// With a "Url" extra the Flickr parser holds the result; otherwise the media feed
				// parser does.
				feed = flickrHandler.getFeeds();
			} else {
				MultimediaFeed mFeed = this.feedHandler.getFeed();
				feed = mFeed.getFeeds();
			}
			/* Making sure the feed is not empty */
			if (feed.size() == 0) {
				progressBar.setVisibility(View.GONE);
				this.showDialog(0);
				return;
			}
			/* Picking the feed to show */
			String photostream = getResources().getString(StringIds.imagesFeedType);
			String flickr = getResources().getString(StringIds.flickrFeedType);
			// A "Param" id takes precedence: the first entry whose id matches it, ignoring case,
			// is shown.
			if (param != null && !param.equals("")) {
				for (int i = 0; i < feed.size(); i++) {
					if (feed.get(i).getId().equalsIgnoreCase(param)) {
						selectedIndex = i;
						break;
					}
				}
			}
			// Without a preset index the choice falls through in order: an images-type entry
			// flagged "1", a Flickr-type entry flagged "1", the first images-type entry, the first
			// Flickr-type entry, else a toast and finish. For types [Flickr flagged "1", images,
			// images] the first loop records 1 but finds no flag, and the Flickr loop then selects
			// 0.
			if (selectedIndex == -1) {
				for (int i = 0; i < feed.size(); i++) {
					String isDefault = feed.get(i).getDefaultFlag();
					if (feed.get(i).getType().equalsIgnoreCase(photostream)) {
						if (titleMatchIndex == -1) {
							titleMatchIndex = i;
						}
						if (isDefault.equalsIgnoreCase("1")) {
							selectedIndex = i;
							break;
						}
					}
				}
				/* Handling flickr */
				if (selectedIndex == -1) {
					for (int i = 0; i < feed.size(); i++) {
						String isDefault = feed.get(i).getDefaultFlag();
						if (feed.get(i).getType().equalsIgnoreCase(flickr)) {
							if (secondMatchIndex == -1) {
								secondMatchIndex = i;
							}
							if (isDefault.equalsIgnoreCase("1")) {
								selectedIndex = i;
								break;
							}
						}
					}
				}
				if (selectedIndex == -1) {
					selectedIndex = titleMatchIndex;
				}
				if (selectedIndex == -1) {
					selectedIndex = secondMatchIndex;
				}
				if (selectedIndex == -1) {
                    Toast.makeText(this, "No Images to display",
                            Toast.LENGTH_LONG).show();
					finish();
				}
			}
			// Skipped after finish() so no grid is built when nothing could be chosen.
			if (ImageGrid.this.selectedIndex != -1) {
				/* remembering the feed type */
				selectedTitle = feed.get(selectedIndex).getType();
				/* Appending medialinks to the list */
				imageUrls.clear();
				for (int i = 0; i < feed.get(selectedIndex).getImages().size(); i++) {
					imageUrls.add(feed.get(selectedIndex).getImages().get(i).getUrl());
				}
				/* column width */
				int spacing = AppUtils.dpToPx(frameActivity, 10.0F) * 4;
				int columnWidth = (screenWidth - spacing) / 3;
				gridView.setColumnWidth(columnWidth);
				/* setting up Image Grid View */
				progressBar.setVisibility(View.GONE);
				if (adapter == null)
					adapter = new ImageGridAdapter(this, frameActivity);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new ImageGridItemClickListener(
						this));
				gridView.setVisibility(View.VISIBLE);
			}
		} else {
			progressBar.setVisibility(View.GONE);
			this.showDialog(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume rather than in onCreate, so an intent delivered through onNewIntent
		// takes effect.
		callingFrom = getIntent().getStringExtra("calledfrom");
		if (callingFrom != null) {
			if (callingFrom.equals("bottombar")) {
				// A bottom-bar launch resets to the whole feed: no id, no module and no Flickr
				// URL, so the request below goes to the plain multimedia feed.
				param = null;
				moduleId = 9999;
				title = getIntent().getStringExtra("Title");
				url = null;
				flickrHandler = null;
				if (title != null) {
					setTitleText(title);
				} else {
					setTitleRes(StringIds.imageGridTitle);
				}
				if (layoutMode == LayoutIds.bottomBarLayout
						|| layoutMode == LayoutIds.bottomBarCompactLayout) {
					View view = getBottomBar().findViewById(ViewIds.multimediaTabButton);
					view.setEnabled(false);
				}
			} else if (callingFrom.equals("Multimedia")) {
				if (layoutMode == LayoutIds.bottomBarLayout
						|| layoutMode == LayoutIds.bottomBarCompactLayout) {
					View view = getBottomBar().findViewById(ViewIds.multimediaTabButton);
					view.setEnabled(false);
				}
			}
		}
		// A new parser and image cache on each resume, because onPause recycled the previous
		// cache.
		feedHandler = new MediaFeedParser();
		imageCache = new ImageLoader(this);
		gridView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		// Cache name and query grow together: with Param "7" and module 12 the request carries
		// id=7 and mid=12 and is cached as "Multimedia_7_12".
		String cache = "Multimedia";
		if (param != null) {
			paramList.add(new BasicNameValuePair("id", param));
			cache += "_" + param;
		}
		if (moduleId != 9999) {
			paramList.add(new BasicNameValuePair("mid", moduleId + ""));
			cache += "_" + moduleId;
		}
		String mediaFeed;
		if (paramList.isEmpty())
			mediaFeed = AppUtils.buildFeedUrl(getApplicationContext(),
					StringIds.multimediaFeed);
		else
			mediaFeed = AppUtils.buildFeedUrlWithParams(
					getApplicationContext(), StringIds.multimediaFeed, paramList);
		boolean isFlickr = false;
		if (url != null && !url.equals("")) {
			isFlickr = true;
			// A Flickr URL replaces the whole request; it is asked for the rss_200 format instead
			// of atom for the Flickr parser, and the cache name is fixed to "flickr_social".
			mediaFeed = url.replace("format=atom", "format=rss_200");
			flickrHandler = new FlickrFeedParser();
			cache = "flickr_social";
		}
		if (request != null) {
			request.stop();
		}
		request = new DownloadTask((Context) this, cache, null, mediaFeed,
				isFlickr ? (DefaultHandler) flickrHandler : (DefaultHandler) feedHandler, false,
				(StatusCallback) this);
		request.start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 is the error dialog that onStatus opens with showDialog(0), built by the base
		// class. Id 2 is a horizontal progress dialog that can be cancelled with back but not by
		// touching outside it. Other ids give no dialog.
		switch (id) {
		case 0:
			return super.onCreateDialog(0);
		case 2:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading please wait...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			return progressDialog;
		default:
			return null;
		}
	}
}
