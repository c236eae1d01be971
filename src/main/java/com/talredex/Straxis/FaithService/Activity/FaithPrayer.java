/*
 * Shows a list of prayers fetched from a feed and opens PrayerDetails for the tapped one. onResume
 * calls loadList, which either passes the already-held Prayers straight to onValue or starts a
 * DownloadTask that later delivers its result to onValue. onValue fills the list, shows dialog 0
 * for a null or empty result, and shows dialog 1 for any callback id other than 200. The prayers
 * field is shared by these methods, so a click always indexes the list most recently delivered.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.FaithService.Model.Prayer;
import com.talredex.Straxis.FaithService.Model.Prayers;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

public class FaithPrayer extends BaseRetrieveListActivity implements ObjectCallback {
	private DownloadTask prayersLoader;
	private Prayers prayers;

	@Override
	public final void onStatus(int status) {
		// not implemented for this activity
	}

	/**
	 * When a list item is clicked, open the selected prayer's details and log the selection
	 */
	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		Intent i = new Intent(this, PrayerDetails.class);
		// The position indexes prayers.getPrayers() directly, because onValue builds the adapter
		// from that same list.
		i.putExtra("prayer", (Parcelable) prayers.getPrayers().get(position));
		i.putExtra("Title", this.getTitleText());
		startActivityForResult(i, 0);
		trackEvent("FaithService", "Selected Prayer", prayers.getPrayers().get(position).getTitle());
	}

	@Override
	public final void onValue(final Object value, final int callbackId) {
		if (callbackId == 200) {
			prayers = (Prayers) value;
			// Both a null result and an empty list go to dialog 0, so the list view only becomes
			// visible when there is at least one prayer.
			if (prayers == null || prayers.getPrayers().isEmpty()) {
				showDialog(0);
			} else {
				listView.setAdapter(new PrayerAdapter(this, this, LayoutIds.faithListItem, prayers.getPrayers()));
				listView.setVisibility(View.VISIBLE);
				AppUtils.updateListFocus(listView);
				listView.requestFocus();
				progressBar.setVisibility(View.GONE);
			}
		} else {
			showDialog(1);
		}
	}

	/**
	 * Create a loader to fetch prayer list
	 */
	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);
		// On every resume after a successful load, the held list is shown again without another
		// download.
		if (prayers != null && !prayers.getPrayers().isEmpty()) {
			onValue(prayers, 200);
		} else {
			prayersLoader = new DownloadTask(this, "prayers", "prayers", AppUtils.buildFeedUrl(
					this, StringIds.prayersFeed), prayers, Prayers.class, false, this);
			prayersLoader.start();
		}
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		String titleText = getIntent().getStringExtra("Title");
		if (titleText == null) {
			setTitleRes(StringIds.prayersTitle);
		} else {
			setTitleText(titleText);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate repeats the load on each return to the foreground,
		// for example after PrayerDetails closes.
		loadList();
	}

}
