/*
 * Shows the places that have a schedule and opens FaithScheduleDetails for the chosen one.
 * onResume calls loadList, which reuses the held Schedule or starts a DownloadTask, and either way
 * the data reaches onValue. With exactly one place the list is skipped: that place's details open
 * at once, the choice is logged and this activity finishes. The title is resolved once in onCreate
 * and forwarded to every details screen.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.FaithService.Model.Schedule;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

public class FaithSchedule extends BaseRetrieveListActivity implements ObjectCallback {
	private String title;
	private DownloadTask scheduleLoader;
	private Schedule schedule;

	@Override
	public final void onStatus(int status) {
		// not implemented for this activity
	}

	/**
	 * When a list item is clicked, open the selected place's schedule and log the selection
	 */
	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		Intent i = new Intent(this, FaithScheduleDetails.class);
		i.putExtra("Title", title);
		// The position indexes schedule.getPlaces(), the same list that PlacesAdapter was built
		// from in onValue.
		i.putExtra("place", (Parcelable) schedule.getPlaces().get(position));
		startActivityForResult(i, 0);
		trackEvent("FaithService", "Selected Schedule City", schedule.getPlaces().get(position).getCity());
	}

	@Override
	public final void onValue(final Object value, final int callbackId) {
		if (callbackId == 200) {
			schedule = (Schedule) value;
			if (schedule == null || schedule.getPlaces().isEmpty()) {
				showDialog(0);
			} else {
				// With one place in the feed, its details open directly. With two or more, the
				// list is shown and the progress bar is hidden. Zero places already went to dialog
				// 0.
				if (schedule.getPlaces().size() == 1) {
					// Show their schedule details if there's only one
					Intent i = new Intent(this, FaithScheduleDetails.class);
					i.putExtra("Title", title);
					i.putExtra("place", (Parcelable) schedule.getPlaces().get(0));
					startActivity(i);
					trackEvent("FaithService", "Selected Schedule City", schedule.getPlaces().get(0).getCity());
					// finish removes this screen from the back stack, so Back from the details
					// does not return to a one-item list. The (0, 0) transition suppresses the
					// animation.
					finish();
					overridePendingTransition(0, 0);
				} else {
					// Show a list of places
					listView.setAdapter(new PlacesAdapter(this, this, LayoutIds.faithListItem, schedule.getPlaces()));
					listView.setVisibility(View.VISIBLE);
					AppUtils.updateListFocus(listView);
					listView.requestFocus();
					progressBar.setVisibility(View.GONE);
				}
			}
		} else {
			showDialog(1);
		}
	}

	/**
	 * Create a loader to fetch info about the schedule
	 */
	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);
		// A held schedule is shown again on each resume through onValue, so the one-place redirect
		// also applies to cached data.
		if (schedule != null && !schedule.getPlaces().isEmpty()) {
			onValue(schedule, 200);
		} else {
			scheduleLoader = new DownloadTask(this, "schedule", "schedule", AppUtils.buildFeedUrl(
					this, StringIds.scheduleFeed), schedule, Schedule.class, false, this);
			scheduleLoader.start();
		}
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		title = getIntent().getStringExtra("Title");
		if (title == null) {
			// After this fallback, title is never null, so both setTitleText and the "Title" extra
			// always carry text.
			title = getResources().getString(StringIds.scheduleTitle);
		}
		setTitleText(title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadList();
	}

}
