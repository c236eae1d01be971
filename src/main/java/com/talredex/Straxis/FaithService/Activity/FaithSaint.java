/*
 * Lists saints and opens SaintDetails for the tapped one. The saints can come from the launching
 * Intent's "saints" extra or be downloaded by a DownloadTask whose result arrives in onValue.
 * onResume shows a held non-empty list directly and otherwise calls loadList. When the "isMRU"
 * extra is set, fromMru makes the back button reopen SaintDetails with the whole list before this
 * activity finishes.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.FaithService.Model.Saint;
import com.talredex.Straxis.FaithService.Model.Saints;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

public class FaithSaint extends BaseRetrieveListActivity implements ObjectCallback {
	private DownloadTask saintsLoader;
	private Saints saints;
	private boolean fromMru;

	/**
	 * Show the saint list
	 */
	private void showSaints() {
		// Builds the adapter from saints.getSaints(), so callers must ensure saints is non-null
		// and non-empty; onValue and onResume both check this first.
		listView.setAdapter(new SaintAdapter(this, this, LayoutIds.saintListItem, saints.getSaints()));
		listView.setVisibility(View.VISIBLE);
		AppUtils.updateListFocus(listView);
		listView.requestFocus();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onStatus(int status) {
		// not implemented for this activity
	}

	/**
	 * When a list item is clicked, open the selected saint's details and log the selection
	 */
	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		Intent i = new Intent(this, SaintDetails.class);
		// The position indexes the same list the adapter was built from in showSaints.
		i.putExtra("saint", (Parcelable) saints.getSaints().get(position));
		startActivityForResult(i, 0);
		trackEvent("FaithService", "Selected Saint", saints.getSaints().get(position).getName());
	}

	@Override
	public final void onValue(final Object value, final int callbackId) {
		if (callbackId == 200) {
			saints = (Saints) value;
			// A null result or an empty list shows dialog 0. Any callback id other than 200 shows
			// dialog 1.
			if (saints == null || saints.getSaints().isEmpty()) {
				showDialog(0);
			} else {
				showSaints();
			}
		} else {
			showDialog(1);
		}
	}

	/**
	 * Create a loader to fetch info about saints
	 */
	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);
		// A held list is routed through onValue, so it passes the same checks as a downloaded one.
		if (saints != null && !saints.getSaints().isEmpty()) {
			onValue(saints, 200);
		} else {
			saintsLoader = new DownloadTask(this, "saints", "saints", AppUtils.buildFeedUrl(
					this, StringIds.saintsFeed), saints, Saints.class, false, this);
			saintsLoader.start();
		}
	}

	@Override
	protected void onBackButtonPressed(View v) {
		// when opened from the recent items, go back to the saint details
		if (fromMru && !saints.getSaints().isEmpty()) {
			Intent i = new Intent(this, SaintDetails.class);
			i.putExtra("saints", saints);
			i.putExtra("isMRU", fromMru);
			startActivity(i);
		}
		finish();
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		String titleText = getIntent().getStringExtra("Title");
		// This is null when the caller supplied no list; onResume then falls back to loadList and
		// downloads.
		saints = getIntent().getParcelableExtra("saints");
		fromMru = getIntent().getBooleanExtra("isMRU", false);
		if (titleText == null) {
			setTitleRes(StringIds.saintsTitle);
		} else {
			setTitleText(titleText);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the Intent carried a non-empty list, onResume goes straight to showSaints and never
		// starts a download.
		if (saints != null && saints.getSaints().size() > 0) {
			showSaints();
		} else {
			loadList();
		}
	}

}
