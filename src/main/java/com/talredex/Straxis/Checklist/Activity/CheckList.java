/*
 * Shows the checklists of one module. It downloads them into a CheckListXmlHandler through a
 * DownloadTask and builds the list when onStatus reports the result. The download is requested
 * from both onReady and onResume, but only one runs at a time. Completion of each checklist is
 * kept in the "ChecklistName" preferences as "1" or "0" under its guid: onStatus seeds missing
 * entries with "0", and onActivityResult writes the value that CheckListDetails returns. Row taps
 * go to CheckListItemClickListener, which reads checkListStore, listView and listState directly.
 */
package com.talredex.Straxis.Checklist.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Checklist.adapter.CheckListAdapter;
import com.talredex.Straxis.Checklist.parser.CheckListXmlHandler;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CheckList extends BaseFrameActivity implements StatusCallback {

	/* ===================*
	 * member vars        *
	 * ===================*/
	ListView listView;
	private CheckListAdapter adapter;
	/**
	 * Parses and holds the downloaded checklists; it is passed to DownloadTask as the handler and
	 * read by onStatus and by the click listener.
	 */
	CheckListXmlHandler checkListStore = new CheckListXmlHandler();
	private SharedPreferences prefs;
	private int moduleId;
	/**
	 * The running download, or null when none is running; loadCheckLists checks it so a second
	 * download is not started.
	 */
	private DownloadTask contentLoader;
	private String title;
	/**
	 * Scroll state saved by CheckListItemClickListener before it opens the details; onStatus
	 * restores it.
	 */
	protected Parcelable listState;
	private boolean useTwoPane = false;

	/* ===================*
	 * onCreate()         *
	 * ===================*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.LIST_SCREEN);
		// The module id comes from the launching intent and picks the feed through the mid
		// parameter.
		moduleId = getIntent().getIntExtra("ModuleID", 6);
		listView = (ListView) findViewById(ViewIds.LIST);
		AppUtils.updateListFocus(listView);
		prefs = getSharedPreferences("ChecklistName", MODE_PRIVATE);
		title = getIntent().getStringExtra("Title");
		useTwoPane = getResources().getBoolean(BoolIds.TWO_PANE);
		if (title == null)
			title = getResources().getString(StringIds.MODULE_CHECKLIST);
		setTitleText(title);
		
		if (ApplicationController.checkAccessibilityEnabled()) {
			// Link focus of listview left to module button
			listView.setNextFocusLeftId(ViewIds.MODULE_BUTTON);
			listView.setNextFocusRightId(listView.getId());
			linkFocusLeftUp(listView, listView.getId());
			findViewById(ViewIds.MODULE_BUTTON).setNextFocusRightId(listView.getId());
		}
	}
	
	/* ===================*
	 * onReady()          *
	 * ===================*/
	@Override
	
	protected final void onReady() {
		loadCheckLists();
	}

	/* ===================*
	 * loadCheckLists()   *
	 * ===================*/
	private void loadCheckLists() {
		// Download the checklists when none are loaded yet
		if (checkListStore.getCheckLists().size() == 0 && contentLoader == null) {
			// Both conditions matter: onReady and onResume both call this method, and a non-null
			// contentLoader means a download is already running.
			progressBar.setVisibility(View.VISIBLE);
			// For example, moduleId 6 gives the feed key "CheckList_6" and the request parameter
			// mid=6.
			String feedKey = "CheckList_" + moduleId;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mid", "" + moduleId));
			contentLoader = new DownloadTask(this, feedKey, null,
					AppUtils.buildFeedUrlWithParams(this,StringIds.FEED_KEY_CHECKLIST, params),
					checkListStore, false, this);
			contentLoader.start();
		}
	}

	/* ===================*
	 * onActivityResult() *
	 * ===================*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 1 is what CheckListDetails sets when the user goes back; "pos" tells whether
		// all of its items are checked.
		if (resultCode == 1) {
			boolean boolValue = data.getBooleanExtra("pos", false);
			String guid = data.getStringExtra("checklistguid");
			SharedPreferences.Editor e;
			e = prefs.edit();

			if (boolValue) {
				e.putString(guid, "1");
			} else {
				e.putString(guid, "0");
			}
			e.commit();
			if (adapter != null)
				adapter.notifyDataSetChanged();

			listView.invalidate();
		}
	}

	/* ===================*
	 * onResume()         *
	 * ===================*/
	@Override
	protected void onResume() {
		super.onResume();
		// Load the checklists here
		loadCheckLists();		
	}
	
	/* ===================*
	 * onStatus()         *
	 * ===================*/
	
	@Override
	public final void onStatus(int result) {
		// Cleared first, whatever the result, so a later loadCheckLists call can start a new
		// download.
		contentLoader = null;
		if (result == HttpURLConnection.HTTP_OK) {
			if (checkListStore.getCheckLists().size() == 0) {
				progressBar.setVisibility(View.GONE);
				// An empty feed shows dialog 0; a status other than OK shows dialog 1 further
				// down.
				showDialog(0);
			} else {
				
				if (checkListStore != null) {
					// Add Default Check List
					int len = checkListStore.getCheckLists().size();
					Map<String, ?> keys = prefs.getAll();
					int prefrencesLen = keys.size();
					SharedPreferences.Editor editor;
					// Empty preferences get "0" for every checklist. Otherwise only checklist
					// guids not yet stored get "0".
					if (prefrencesLen == 0) {
						editor = prefs.edit();
						for (int i = 0; i < len; i++) {
							editor = prefs.edit();
							editor.putString(checkListStore.getCheckLists().get(i).getGuid(),"0");
							editor.commit();
						}
						editor.commit();

					} else 
					{
						
						for (int i = 0; i < len; i++) 
						{
							if (keys.containsKey(checkListStore.getCheckLists().get(i).getGuid()))
								continue;
							editor = prefs.edit();
							editor.putString(checkListStore.getCheckLists()
									.get(i).getGuid(), "0");
							editor.commit();
						}
					}
				}

				// A single checklist is shown directly as its items. On a one-pane layout with
				// fewer than two rows, this screen finishes without a transition and opens the
				// checklist's details.
				if (checkListStore.getCheckLists().size() == 1) {
					setTitleText(checkListStore.getCheckLists().get(0).getTitle());
					adapter = new CheckListAdapter(this, LayoutIds.LIST_ROW, checkListStore
							.getCheckLists().get(0).getItems(), checkListStore.getCheckLists().get(0).getGuid());
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					AppUtils.updateListFocus(listView);
					if (!useTwoPane) {
						if (listView.getCount() < 2) {
							listView.setVisibility(View.INVISIBLE);							
						        // The first row's view is built only to pass to performItemClick;
						        // the listener set just below then opens the details of checklist
						        // 0 through CheckListItemClickListener.
						        View view = listView.getAdapter().getView(0, null, null);

							finish();
							overridePendingTransition(0,0);

							listView.setOnItemClickListener(new CheckListItemClickListener(this));
							listView.performItemClick(view, 0, 0);
						}
					}
				} else {

					adapter = new CheckListAdapter(this, LayoutIds.LIST_ROW, checkListStore
							.getCheckLists());
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					AppUtils.updateListFocus(listView);
					listView.setOnItemClickListener(new CheckListItemClickListener(this));
				}

				progressBar.setVisibility(View.INVISIBLE);
				// Restores the scroll position that was saved when a checklist was opened.
				if (listState != null) {
					listView.onRestoreInstanceState(listState);
				}
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);

		}
	}

	/* ===================*
	 * onDestroy()        *
	 * ===================*/
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// A download that is still running is stopped together with the screen.
		if (contentLoader != null) {
			contentLoader.stop();
		}
	}
}
