/*
 * Loads the photostream feed for a module id and fills a grid from either the whole feed or one
 * category chosen by intent extras. onCreate and onNewIntent read the category extras and set
 * isAllPhotos and isRecent. onResume either starts a DownloadTask, whose onStatus callback stores
 * the parsed result and calls populateGrid, or calls populateGrid at once from the static feed.
 * populateGrid fills imageUrls, and for Instagram categories also thumbUrls and captions. It then
 * gives this activity to the grid adapter and to a new item click listener.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Feed;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Image;
import com.talredex.Straxis.XMultimedia.feedparser.PhotoStreamParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows a three-column grid of photos from the photostream feed, narrowed by the category in the
 * intent. The parsed feed is kept in a static field, so it is downloaded once per module and reused on
 * later resumes and by later instances.
 */
public class Photostream extends BaseFrameActivity implements StatusCallback {
	/**
	 * Built in populateGrid only when null. onPause clears it, so each resume that reaches
	 * populateGrid makes a fresh one.
	 */
	private PhotostreamGridAdapter adapter;
	private GridView gridView;
	/**
	 * The download in progress, if any; onResume stops the previous one before it starts another.
	 */
	private DownloadTask retriever;

    /**
     * True only when the category type matches the recent-category string and no category id was
     * given. populateGrid checks it after isAllPhotos.
     */
    private boolean isRecent;
    private String calledFrom;
    private String categoryId;
    /**
     * Null means no category, and the grid then shows the top-level image list of the whole feed.
     */
    private String categoryType = null;

    /**
     * Set only on the category path of populateGrid; without a category it keeps its old value.
     */
    PhotoStream.Feed currentFeed;

    ArrayList<String> imageUrls = new ArrayList();
    boolean isAllPhotos;
    boolean isInstagram;
    private int moduleId;

    ImageLoader imageLoader;
    TargetSize thumbSizer = new PhotostreamThumbSizer(this);
    TargetSize sizeProvider = new PhotostreamSizeProvider(this);
    private View.OnClickListener moreClickListener = new PhotostreamBackClickListener(this);
    private PhotoStreamParser parser;
    /**
     * Filled together with thumbUrls, index for index, and only for Instagram categories; empty
     * for every other feed.
     */
    ArrayList<String> captions = new ArrayList();

    /**
     * Static, so it outlives this activity; onResume downloads while this is null, empty or for
     * another module.
     */
    static PhotoStream feed;
    /**
     * The module whose feed is held in feed. onResume compares it with moduleId to decide whether
     * to download again.
     */
    static int feedModuleId;
    /**
     * Display width in pixels, read once in onCreate and used only for the column width.
     */
    int screenWidth;
    String title;
    ArrayList<String> thumbUrls = new ArrayList();

    /**
	 * Populates the photo list
	 */
    private void populateGrid() {
        // All three lists are cleared first, so repeated calls on each resume don't pile up
        // duplicate entries.
        this.imageUrls.clear();
        this.thumbUrls.clear();
        this.captions.clear();
        this.isInstagram = false;
        // With several feeds and no category chosen, the header button is shown as a "categories"
        // link.
        if ((feed.getFeeds().size() > 1) && (this.categoryType == null)) {
            this.backButton.setVisibility(View.VISIBLE);
            this.searchField.setText(R.string.categories);
            this.searchField.setVisibility(View.VISIBLE);
            this.searchField.setOnClickListener(moreClickListener);
        }
        if (this.categoryType == null) {
            for (PhotoStream.Image localImage : feed.getImages()) {
                this.imageUrls.add(localImage.getUrl());
            }

        }
        else {
            // Feeds are chosen in this order: all photos, recent, lookup by id, then lookup by
            // type. Both id branches call getFeedById; the Instagram test matters only further
            // down. Example: type "instagram" with id "7" gives getFeedById("7").
            if (this.isAllPhotos) {
                this.currentFeed = (feed.getAllPhotosFeed());
            } else if (this.isRecent) {
                this.currentFeed = (feed.getRecentFeed());
            } else if ((this.categoryType.equalsIgnoreCase("instagram")) && (this.categoryId != null)) {
                this.currentFeed = (feed.getFeedById(this.categoryId));
            } else if (this.categoryId != null)
                this.currentFeed = (feed.getFeedById(this.categoryId));
            else {
                this.currentFeed = (feed.getFeedByType(this.categoryType));
            }

            for (PhotoStream.Image localImage : this.currentFeed.getImages()) {
                this.imageUrls.add(localImage.getUrl());
            }

            // Only Instagram feeds add thumbnail URLs and captions, one entry per image.
            if (this.categoryType.equalsIgnoreCase("instagram")) {
                this.isInstagram = true;
                for (PhotoStream.Image localImage : this.currentFeed.getImages()) {
                    this.thumbUrls.add(localImage.getThumbnailUrl());
                    this.captions.add(localImage.getCaption());
                }
            }

        }

        // Leaves room for four 10dp gaps around three columns. Example: a width of 1080 px where
        // 10dp is 30 px gives (1080 - 120) / 3 = 320 px per column.
        int columnWidth =  (this.screenWidth -
        AppUtils.dpToPx(this.frameActivity, 10.0F) * 4) /  3;

        this.gridView.setColumnWidth(columnWidth);

        this.progressBar.setVisibility(View.GONE);

        if (this.adapter == null) {
            this.adapter = new PhotostreamGridAdapter(this, this.frameActivity);
        }
        this.gridView.setAdapter(this.adapter);
        // A new click listener is attached on every call, and it holds this activity.
        this.gridView.setOnItemClickListener(new PhotostreamItemClickListener(this));

        this.gridView.setVisibility(View.VISIBLE);        
    }
    

    /**
	 * Triggered when the data is loaded from server
	 */
	@Override
	public final void onStatus(int i) {
		// 200 means the download succeeded. The parsed result replaces the static feed and is
		// tagged with this module, even when it holds no feeds.
		if (i == 200) {
			feed = parser.getPhotoStream();
			feedModuleId = this.moduleId;
			if (!feed.getFeeds().isEmpty())
				populateGrid();
			else {
				// Dialog 0 means the feed parsed but has no feeds; dialog 1 covers every other
				// status.
				this.showDialog(0);
			}
		} else {
			this.showDialog(1);
		}

		// Hidden for every outcome; populateGrid has already hidden it on the success path.
		this.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Initialise the activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.inflateContent(R.layout.photostream);
		
		// A missing ModuleID extra falls back to module 10, which then keys both the static cache
		// and the download.
		this.moduleId = getIntent().getIntExtra("ModuleID", 10);

		this.imageLoader = new ImageLoader(this);
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();

		this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		
		this.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);

		this.categoryType = this.getIntent().getStringExtra("categoryType");

        this.categoryId = getIntent().getStringExtra("categoryId");

        // Matches ignore case and compare against resource strings. Recent also requires a null
        // categoryId, so a recent type that comes with an id is looked up by id in populateGrid.
        if (this.categoryType != null && this.categoryType.equalsIgnoreCase(this.getResources().getString(R.string.category_all_photos))) {
            this.isAllPhotos = true;
		}
        else if ((this.categoryType != null) && (this.categoryId == null) && this.categoryType.equalsIgnoreCase(this.getResources().getString(R.string.category_recent))) {
            this.isRecent = true;
		} else {
			this.isAllPhotos = false;
			this.isRecent = false;
		}

        this.gridView = (GridView) this.findViewById(R.id.photostream_grid);

        this.linkFocusLeftUp(this.gridView, R.id.photostream_grid);

		this.title = getIntent().getStringExtra("Title");
		if (this.title == null) {
			this.title = this.getResources().getString(R.string.photostream_title);
		}
		this.setTitleText(this.title);
	}
	
	/**
	 * Handle new intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so onResume reads its Title and calledfrom. isAllPhotos and
		// isRecent are recomputed from the new category.
		this.setIntent(intent);
		this.categoryType = this.getIntent().getStringExtra("categoryType");
		this.categoryId = getIntent().getStringExtra("categoryId");
		this.isAllPhotos = this.categoryType != null && this.categoryType.equalsIgnoreCase(this.getResources().getString(R.string.category_all_photos));
		// Same rules as onCreate, written so that all photos takes precedence when both could
		// match.
		this.isRecent = !this.isAllPhotos && (this.categoryType != null) && (this.categoryId == null) && this.categoryType.equalsIgnoreCase(this.getResources().getString(R.string.category_recent));
	}

	/**
	 * Releases the grid adapter
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Dropping the adapter makes populateGrid build a new one on the next resume.
		this.adapter = null;
	}

	/**
	 * Populates the list and initialise the header
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The title is read again on every resume, so the title of an intent delivered through
		// onNewIntent takes effect.
		this.title = this.getIntent().getStringExtra("Title");

        if (this.title == null)
        {
            this.title = this.getResources().getString(R.string.photostream_title);
		}
        this.setTitleText(this.title);
		
		this.calledFrom = this.getIntent().getStringExtra("calledfrom");

        // PhotostreamCategories opens this activity with calledfrom set to bottombar.
        if ((this.calledFrom != null) && (this.calledFrom.equals("bottombar"))) {

            if (this.title != null) {
                this.setTitleText(this.title);
			} else {
                this.setTitleRes(R.string.default_title);
			}

            if ((this.layoutMode == R.layout.bottombar_frame) || (this.layoutMode == R.layout.bottombar_frame_alt)) {
                this.getBottomBar().findViewById(R.id.bottombar_button).setEnabled(false);
			}
		}

        this.progressBar.setVisibility(View.VISIBLE);
		
		// Downloads when nothing usable is held for this module. The cache key includes the module id.
		if (feed == null || feed.getFeeds().isEmpty() || feedModuleId != this.moduleId) {
            ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
            // The module id is sent as the mid parameter of the feed URL.
            localArrayList.add(new BasicNameValuePair("mid", "" + this.moduleId));
			
            String feedUrl = AppUtils.buildFeedUrlWithParams(getApplicationContext(), R.string.photostream_feed_url, localArrayList);
			this.parser = new PhotoStreamParser();
			if (this.retriever != null) {
				this.retriever.stop();
			}
			// The key is "photostream_" plus the module id, the same string PhotostreamCategories
			// passes. This activity serves as both the context and the StatusCallback that
			// receives onStatus.
			this.retriever = new DownloadTask(this,"photostream_" + this.moduleId, null,feedUrl, this.parser, false, this);
			this.retriever.start();
		} else {
			if (!feed.getFeeds().isEmpty()) {
				populateGrid();
			}
		}
	}

}
