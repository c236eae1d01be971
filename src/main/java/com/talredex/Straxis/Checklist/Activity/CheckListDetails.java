/*
 * Shows the items of one checklist passed in the intent extras and opens an item's link when the
 * item is tapped. Item state is read from a preferences file named after the checklist guid, under
 * keys of the form "checklistGuid|itemGuid". On back, whether by the back button or the back key,
 * it returns result code 1 with "pos" set to whether every item is checked, and
 * CheckList.onActivityResult stores that value.
 */
package com.talredex.Straxis.Checklist.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Checklist.adapter.CheckListAdapter;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileType;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.util.List;

public class CheckListDetails extends BaseFrameActivity {
	
	/* ===================*
	 * member vars        *
	 * ===================*/
	private ListView listView;
	private String checklistGuid;		// which checklist is this?
	private SharedPreferences prefs;
	private String title;
	/**
	 * Items of this checklist, taken from the "items" extra; CheckListDetailsItemClickListener
	 * reads them by row position.
	 */
	List<com.talredex.Straxis.Checklist.Model.CheckList> items;

	/* ===================*
	 * onCreate()         *
	 * ===================*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.LIST_SCREEN);
		listView = (ListView) findViewById(ViewIds.LIST);
		AppUtils.updateListFocus(listView);

		// Extract the data from the passed intent		
		Bundle extras = getIntent().getExtras();
		// Extract bundle data
		checklistGuid = extras.getString("checklistguid");
		items = extras.getParcelableArrayList("items");
		// One preferences file per checklist, named by the checklist's guid.
		prefs = getSharedPreferences(checklistGuid, MODE_PRIVATE);
		
		progressBar.setVisibility(View.GONE);
		title = getIntent().getExtras().getString("Title");
		if (title == null) {
			title = getResources().getString(StringIds.MODULE_CHECKLIST);
		}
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
	 * onResume()         *
	 * ===================*/
	@Override
	public void onResume() {
		super.onResume();
		// Load the checklist details here
		Log.d("CheckListDetails", "Records found: " + items.size());
		// With no items, no adapter is set and the list stays empty.
		if (items.size() > 0) {
			listView.setAdapter(new CheckListAdapter(this, LayoutIds.LIST_ROW, items, checklistGuid));
		}
		AppUtils.updateListFocus(listView);
		listView.setOnItemClickListener(new CheckListDetailsItemClickListener(this));
	}
	
	/* ===================*
	 * openLink()         *
	 * ===================*/
	// PDFs open in the PDF viewer, audio/video in an external player, anything else in the web view
	static void openLink(CheckListDetails details, String mediaUrl) {
		String ext = AppUtils.getFileExtension(mediaUrl);
		Intent intent;
		if (AppUtils.matchesFileType(mediaUrl, FileType.PDF, true)) {
			AppUtils.openPdf(details.frameActivity, mediaUrl);
		} else if (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mp3")
				|| ext.equalsIgnoreCase("m4a")) {
			intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
					.parse(mediaUrl));
			details.startActivity(intent);
		} else {
			// Other links open in URLWebView with Callingfrom "Checklist" and the title "Details",
			// started with request code 0.
			intent = new Intent(details, URLWebView.class);
			intent.putExtra("Link", mediaUrl);
			intent.putExtra("Callingfrom", "Checklist");
			intent.putExtra("Title", "Details");
			details.startActivityForResult(intent, 0);
		}
	}


	/**
	 * Returns true only when no item's stored value is "0". A missing key counts as "0", and an
	 * empty item list gives true. For example, checklist "A" with items x and y reads "A|x" and
	 * "A|y", and if "A|y" is absent the result is false.
	 */
	private boolean allChecked() {
		boolean allchecked = true;

		int len = items.size();
		// This first pass only logs each item's stored value.
		for (int i = 0; i < len; i++) {
			String id = items.get(i).getGuid();
				Log.d(" ", " " + i + " " + prefs.getString(buildPrefsKey(checklistGuid, id), "0"));
		}
		
		for (int i = 0; i < len; i++) {
			// Once a "0" has been found, the next iteration breaks out of the loop.
			if (allchecked) {
				String id = items.get(i).getGuid();
				if (prefs.getString(buildPrefsKey(checklistGuid, id), "0").equalsIgnoreCase("0")) {
					allchecked = false;
					Log.d("", "false " + i);
				}
			} else {
				break;
			}
		}

		return allchecked;
	}

	/**
	 * Joins the two guids with "|" to form one item's preference key.
	 */
	private static String buildPrefsKey(String checklistGuid, String itemGuid) {
		StringBuilder s = new StringBuilder();
		s.append(checklistGuid).append("|").append(itemGuid);
		return s.toString();
	}
	
	
	
	
	
	
	
	
	/* ===================*
	 * onBackButtonPressed() *
	 * ===================*/

	@Override
	protected void onBackButtonPressed(View v) {
		// Result code 1 and these extras are what CheckList.onActivityResult reads.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("pos", allChecked());
		returnIntent.putExtra("checklistguid", checklistGuid);
		setResult(1, returnIntent);
		finish();
	}
	
	/* ===================*
	 * onKeyDown()        *
	 * ===================*/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first key event acts, so holding the back key does not send the result
			// again and again; the event still goes on to super.onKeyDown afterwards.
			if (event.getRepeatCount() == 0) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("pos", allChecked());
				returnIntent.putExtra("checklistguid", checklistGuid);
				setResult(1, returnIntent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
