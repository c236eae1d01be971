/*
 * Shows a blog feed as a list with a search header. Without a category extra, it loads the feed
 * into a BlogRssHandler through a DownloadTask, and the status callback builds the list. With one,
 * it only filters the items passed in by BlogCategoryList. SearchTextWatcher and
 * ClearSearchClickListener filter the adapter from the header field. LayoutListener scrolls the
 * header out of view once per build. The list's scroll state is saved on pause and put back after
 * each populate.
 */
package com.talredex.Straxis.Blog.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Blog.adapter.BlogListAdapter;
import com.talredex.Straxis.Blog.Model.BlogItem;
import com.talredex.Straxis.Blog.parser.BlogRssHandler;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Blog extends BaseRetrieveListActivity {
	/**
	 * Holds parsed feed items between resumes; once it is filled, loadList reuses them instead of
	 * downloading again.
	 */
	private BlogRssHandler dataStore = new BlogRssHandler();
	private int moduleId;
	private ArrayList<BlogItem> filteredItems;
	/**
	 * True when the activity was started with a category extra; then allItems and category drive
	 * the list and no feed is loaded.
	 */
	private boolean filtering = false;
	private String category;
	private ArrayList<BlogItem> allItems;
	private Parcelable savedListState;
	private Parcelable lastListState;
	private String title;
	BlogListAdapter adapter;
	private String url;
	private String itemGuid;
	String searchText = "";
	EditText searchEditText;
	ImageView searchIcon;
	RelativeLayout headerView;
	private ImageView searchHint;
	/**
	 * Reset by populateList so LayoutListener scrolls past the header once for each newly built
	 * list.
	 */
	boolean scrolled = false;
	int headerHeight;
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private View.OnClickListener clearSearchClickListener = new ClearSearchClickListener(this);

	@Override
	protected final void onListItemClick(final ListView l, final View v, final int position) {

		// The list count includes header views but the adapter's count does not, so the difference
		// shifts the click position. With one search header and 10 items the count is 11, and
		// position 3 maps to item 2.
		final int offset = l.getCount() - adapter.getCount();
		int blogItemPosition = position - offset;
		Log.d(this.getClass().getSimpleName(), " onListItemClick position:" + blogItemPosition);
		final BlogItem item = adapter.getBlogItem(blogItemPosition);

		// Kept so populateList can put the list back where it was on returning from the details
		// screen.
		lastListState = l.onSaveInstanceState();

		final Intent intent = new Intent();

		intent.setClass(Blog.this, NewsDetails.class);
		intent.putExtra("Des", item.getDescription());
		intent.putExtra("Title", item.getTitle());
		intent.putExtra("PubDate", item.getPubDate());
		intent.putExtra("Link", item.getLink());
		intent.putExtra("Content", item.getContent());
		intent.putExtra("Author", item.getAuthor());
		intent.putExtra("imageThumbnailUrl", item.getImageThumbnailUrl());
		intent.putExtra("TitleBarName", this.getTitleText());
		intent.putExtra("Callingfrom", "Blog");

		this.startActivityForResult(intent, 0);
		trackEvent("Blog", "Blog Selected", item.getTitle());
	}

	@Override
	public final void onStatus(final int status) {

		// Status 200 means the feed is ready; any other status hides the spinner and shows dialog
		// 0.
		if (status == 200) {

			populateList();

		} else {

			progressBar.setVisibility(View.GONE);

			this.showDialog(0);
		}
	}

	@Override
	protected final void loadList() {

		progressBar.setVisibility(View.VISIBLE);
		// if data store is empty, download the feed
		// if data store has previous data, just use what ever exists
		if (dataStore.getItems().isEmpty()) {

			// An earlier loader is stopped so only one download fills the data store at a time.
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(this, "Blog_" + moduleId, null, url, dataStore, false, this);
			loader.start();

		} else {
			// if data store contains data,populate the list
			onStatus(200);
		}
	}

	private void populateList() {
		if (ApplicationController.checkAccessibilityEnabled()) {
			AppUtils.updateListFocus(listView);
			listView.setSelector(DrawableIds.listSelector);
			listView.setDrawSelectorOnTop(true);
			linkFocusLeftUp(listView, ViewIds.accessibilityFocusTarget);
		}
		listView.setBackgroundDrawable(frameActivity.getResources().getDrawable(DrawableIds.listBackground));

		scrolled = false;
		// Unfiltered mode shows every item, plus the categories button when there is more than one
		// category. Filtered mode hides those controls, keeps only items whose category equals the
		// chosen one, and turns off subtitles.
		if (!filtering) {
			// If there is more than one category, show the categories button
			if (dataStore.getCategories().size() > 1) {
				backButton.setVisibility(View.VISIBLE);
				searchField.setText("Categories");
				searchField.setVisibility(View.VISIBLE);
			}
			adapter = new BlogListAdapter(this, LayoutIds.blogListItem, dataStore.getItems());
		} else {
			backButton.setVisibility(View.GONE);
			searchField.setVisibility(View.GONE);

			filteredItems = new ArrayList<BlogItem>();
			for (final BlogItem item : allItems) {
				if (item.getCategory().equals(category)) {
					filteredItems.add(item);
				}
			}
			adapter = new BlogListAdapter(this, LayoutIds.blogListItem, filteredItems);
			adapter.disableSubtitles();
		}

		listView.setAdapter(adapter);

		listView.setVisibility(View.VISIBLE);
		listView.requestFocus();

		progressBar.setVisibility(View.GONE);

		// lastListState is applied first, then restoreListPosition applies the state saved on
		// pause, which wins when both exist.
		if (lastListState != null)
			listView.onRestoreInstanceState(lastListState);

		restoreListPosition();
	}

	@Override
	protected final void onSetupView(final View v) {
		// Passes the category names and all items so the category screen needs no download of its
		// own.
		final Intent intent = new Intent(this, BlogCategoryList.class);
		intent.putStringArrayListExtra("categories", dataStore.getCategories());
		intent.putParcelableArrayListExtra("data", dataStore.getItems());
		intent.putExtra("Title", "Blog Categories");

		startActivityForResult(intent, 0);

	}

	@Override
	public final void restoreListPosition() {
		if ((listView != null) && (savedListState != null)) {

			listView.onRestoreInstanceState(savedListState);
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Module 30 is used when no ModuleID extra is given; the module id keys the loader and
		// fills the mid parameter of the built feed URL.
		this.moduleId = this.getIntent().getIntExtra("ModuleID", 30);
		this.title = this.getIntent().getStringExtra("Title");
		this.url = this.getIntent().getStringExtra("Url");
		this.itemGuid = this.getIntent().getStringExtra("itemguid");

		// Having a category extra at all, whatever its value, selects filtering mode, and the
		// header then shows the category name.
		if (this.getIntent().hasExtra("category")) {
			category = this.getIntent().getStringExtra("category");
			allItems = this.getIntent().getParcelableArrayListExtra("data");
			filtering = true;
		}

		if (!filtering) {
			if (title == null) {
				setHeaderResource(StringIds.blogTitle);
			} else {
				this.setHeaderText(title);
			}
		} else
			this.setHeaderText(category);

		final BasicNameValuePair cateId1 = new BasicNameValuePair("mid", moduleId + "");
		final ArrayList<NameValuePair> paramValues = new ArrayList<NameValuePair>();
		paramValues.add(cateId1);

		// A feed URL from the intent is used as given; otherwise one is built with mid set to the
		// module id, such as mid=30 by default.
		if ((url == null) || (url.length() == 0)) {
			url = AppUtils.buildFeedUrlWithParams(this, StringIds.blogFeedUrl, paramValues);
		}

		headerView = (RelativeLayout) getLayoutInflater().inflate(LayoutIds.searchHeader, listView, false);
		headerView.setBackgroundColor(frameActivity.getResources().getColor(ColorIds.searchHeaderBackground));

		headerView.setMinimumHeight((int) (45 * ApplicationController.uiScale));

		// Added as a non-selectable header, which is why onListItemClick subtracts the header
		// count from positions.
		listView.addHeaderView(headerView, null, false);
		searchEditText = (EditText) headerView.findViewById(ViewIds.searchEditText);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		searchIcon = (ImageView) headerView.findViewById(ViewIds.searchIcon);

		searchEditText.setCursorVisible(true);

		searchEditText.setBackgroundColor(Color.TRANSPARENT);
		searchEditText.addTextChangedListener(textWatcher);
		searchHint = (ImageView) headerView.findViewById(ViewIds.searchHint);
		searchHint.setVisibility(View.GONE);
		searchIcon.setOnClickListener(clearSearchClickListener);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	protected void onPause() {

		super.onPause();

		if (listView != null) {
			// Saved here and put back by restoreListPosition at the end of populateList.
			savedListState = listView.onSaveInstanceState();
		}

	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		savedListState = savedInstanceState.getParcelable("listViewState");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Filtered lists are rebuilt from memory on each resume. Unfiltered ones go through
		// loadList, which reuses loaded data when there is any.
		if (!filtering) {
			loadList();
		} else {
			populateList();
		}

		if (adapter != null) {
			// The new adapter starts unfiltered, so search text kept from before is applied again.
			if (searchText.length() > 0) {
				adapter.getFilter().filter(searchText);
			}
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

}
