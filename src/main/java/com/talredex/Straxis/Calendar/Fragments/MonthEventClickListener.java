/*
 * Opens the details screen for an event tapped in the month view's list. It takes the event at the
 * tapped position from the fragment's eventAdapter and fills the same extras under the same keys
 * as CalendarItemClickListener. It then starts the details activity, saves the list's scroll state
 * and logs a tracking event. Unlike that listener, it calls no hook on the fragment before
 * starting.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Calendar.Activity.CalendarDetails;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Common.Activity.BaseActivity;

import java.text.SimpleDateFormat;

final class MonthEventClickListener implements AdapterView.OnItemClickListener {

	final MonthViewFragment monthFragment;

	MonthEventClickListener(MonthViewFragment monthFragment) {
		this.monthFragment = monthFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		CalendarEvent calendarEvent = (CalendarEvent) (monthFragment.eventAdapter
				.getItem(pos));
		Intent intent = new Intent(monthFragment.activity,
				CalendarDetails.class);
		intent.putExtra("Des", calendarEvent.getDescription());
		intent.putExtra("Title", calendarEvent.getTitle());
		intent.putExtra("EventDate", new SimpleDateFormat(
				"MMM dd yyyy").format(calendarEvent.getDate()));
		intent.putExtra("EventDay", new SimpleDateFormat(
				"EEEE").format(calendarEvent.getDate()));
		intent.putExtra("EventLocation", calendarEvent.getLocation());
		intent.putExtra("Link", calendarEvent.getLink());
		intent.putExtra("EventTime", calendarEvent.getTime());
		intent.putExtra("EventUTCTime", calendarEvent.getUtcTime());
		intent.putExtra("EventTimeOverride", calendarEvent.getTimeOverride());
		monthFragment.startActivityForResult(intent, 0);
		// onCategoriesLoaded reapplies this saved state the next time it rebuilds the event
		// adapter.
		monthFragment.listState = monthFragment.listView.onSaveInstanceState();

		((BaseActivity) monthFragment.getActivity()).trackEvent(
				"Events", "Event Selected",
				calendarEvent.getTitle());
	}

}
