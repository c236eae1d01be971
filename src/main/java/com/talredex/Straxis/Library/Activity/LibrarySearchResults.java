/*
 * Runs library searches and lists their records. onCreate fills the query field from the launching
 * intent and calls performSearch, which downloads the search feed into a new SearchParser through
 * a DownloadTask. The task reports back through onStatus, which shows a toast for zero records, an
 * adapter-backed list otherwise, or dialog 0 on failure. currentQuery remembers the last query
 * sent, so repeating it skips the download and replays onStatus(200) with the parser already held.
 * The two results listeners reach performSearch through runSearch, and onDestroy stops any running
 * task.
 */
package com.talredex.Straxis.Library.Activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Library.parser.SearchParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows the results of a library search and lets the user search again.
 * 
 */
public class LibrarySearchResults extends BaseFrameActivity implements StatusCallback {


	/**
	 * The query of the last download started, compared in performSearch to skip repeats and reset
	 * by onStatus on failure.
	 */
	private String currentQuery = "";

	private DownloadTask task;
	private ImageView searchButton;
	private ImageView clearButton;
	ImageLoader helper;
	ListView resultList;
	EditText queryField;
	boolean lookupEnabled;
	protected Parcelable listState;
	/**
	 * Holds the parser of the latest request; onStatus reads its records, so it has to be replaced
	 * together with the task.
	 */
	SearchParser resutls = new SearchParser();
	/**
	 * Static, so every instance shares one value; onCreate sets it to 40dp in pixels.
	 */
	static int rowHeight = 0;

	/*
	 * Lets the search listeners start a search.
	 */
	static void runSearch(LibrarySearchResults results, String query) {
		results.performSearch(query);
	}
	
	private void performSearch(String query) {
		// The list stays disabled after an empty result or a failed download, because only the
		// success branch of onStatus enables it.
		resultList.setEnabled(false); // disabled while searching, re-enabled
										// on data success

		if (!this.currentQuery.equals(query)) {

			// The progress bar appears only when a download actually starts, and onStatus hides it
			// in all three outcomes.
			progressBar.setVisibility(View.VISIBLE);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("q", query));

			String uri = AppUtils.buildFeedUrlWithParams(this,
					StringIds.librarySearchFeed, nameValuePairs);

			// The old task is stopped first because the field is about to be overwritten, and
			// onDestroy only stops the task it still references.
			if (task != null) {
				task.stop();
			}
			// A fresh parser per request keeps records of an earlier query from mixing into the
			// new results.
			resutls = new SearchParser();
			task = new DownloadTask(this, "Library_Search", null, uri, resutls,
					true, this);
			task.disableKeepFile();
			task.start();

			// Recorded only when a download starts; a repeat of this query then takes the else
			// branch.
			currentQuery = query;
		} else {
			// For the same query no request is sent, and the records already in the parser are
			// shown again through the success path.
			onStatus(200);
		}

	}

	/**
	 * Called when the search download has finished
	 */

	@Override
	public final void onStatus(int statusCode) {
		// Any code other than 200 is handled as a failure.
		if (statusCode == 200) {
			if (resutls.getRecords().isEmpty()) {

				this.progressBar.setVisibility(View.GONE);
				Toast.makeText(this, "No Results Found", Toast.LENGTH_SHORT).show();

			} else {

				resultList.setEnabled(true);
				resultList.setAdapter(new SearchResultsAdapter(this, this,
						LayoutIds.librarySearchResultRow, resutls.getRecords()));

				// The saved state is restored after the adapter is set, since a ListView can only
				// restore its position against the data it holds.
				if (this.listState != null) {
					resultList.onRestoreInstanceState(this.listState);
				}

				resultList.setOnItemClickListener(new SearchResultClickListener(
						this));

				resultList.setVisibility(View.VISIBLE);
				resultList.requestFocus();
				this.progressBar.setVisibility(View.GONE);
			}

		} else {
			this.progressBar.setVisibility(View.GONE);
			// The failed query is forgotten, so searching it again sends a new request.
			currentQuery = "";
			this.showDialog(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        inflateContent(LayoutIds.librarySearchResults);

		resultList = (ListView) this.findViewById(ViewIds.searchResultsList);
		// INVISIBLE rather than GONE keeps the list's layout space until a successful result makes
		// it visible.
		resultList.setVisibility(View.INVISIBLE);

		resultList.setSelector(DrawableIds.listSelector);
		resultList.setDrawSelectorOnTop(true);
		AppUtils.updateListFocus(resultList);
		linkFocusLeftUp(resultList, ViewIds.searchResultsList);

		setTitleRes(StringIds.libraryTitle);

		queryField = (EditText) this.findViewById(ViewIds.searchResultsQuery);
		queryField.setText(getIntent().getStringExtra("query"));
		clearButton = (ImageView) this.findViewById(ViewIds.searchResultsClear);
		searchButton = (ImageView) this.findViewById(ViewIds.searchResultsButton);

		queryField.setCursorVisible(true);
		queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		queryField.setInputType(InputType.TYPE_CLASS_TEXT);

		queryField.setOnEditorActionListener(new ResultsEditorActionListener(
				this));

		searchButton.setOnClickListener(new ResultsSearchClickListener(this));

		helper = new ImageLoader(this);

		lookupEnabled = getIntent().getBooleanExtra("isLookupEnabled", false);
		
		// Starts the first search with the launching intent's query as soon as the views and
		// listeners are ready.
		performSearch(getIntent().getStringExtra("query"));
		
		rowHeight = AppUtils.dpToPx(frameActivity, 40);

		AppUtils.setFocusableRecursive(frameActivity, searchButton);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the loader's in-memory images and stops the download that is still running, if
		// any.
		helper.clearMemoryCache();
		if (task != null) {
			task.stop();
		}

	}

}
