/*
 * Opens the detail screen for a tapped event row. It reads the CalendarEvent at that position from
 * the fragment's EventAdapter and copies its fields into Intent extras for CalendarDetails. It
 * then starts that activity, stores the list's scroll state on the fragment and logs an analytics
 * event.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Calendar.Activity.CalendarDetails;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Common.Activity.BaseActivity;

import java.text.SimpleDateFormat;

/**
 * List item click listener, which will start the corresponding Event details.
 * 
 * 
 */
final class EventItemClickListener implements AdapterView.OnItemClickListener {

	final TodayViewFragment fragment;

	EventItemClickListener(TodayViewFragment  fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int pos, final long id) {

		// The cast assumes an event row. Header rows report isEnabled false in EventAdapter, so
		// the list does not dispatch clicks for them.
		final CalendarEvent currentEvent = (CalendarEvent) fragment.eventAdapter
				.getItem(pos);

		// This is used for detailed view page. which displays the event
		// contents.
		final Intent intent = new Intent(fragment.activity, CalendarDetails.class);
		intent.putExtra("Des", currentEvent.getDescription());
		intent.putExtra("Title", currentEvent.getTitle());
		// Date and weekday are passed as preformatted strings, using the same patterns as
		// EventAdapter's header rows.
		intent.putExtra("EventDate",
				new SimpleDateFormat("MMM dd yyyy").format(currentEvent.getDate()));
		intent.putExtra("EventDay", new SimpleDateFormat("EEEE").format(currentEvent
				.getDate()));
		intent.putExtra("EventLocation", currentEvent.getLocation());
		intent.putExtra("Link", currentEvent.getLink());
		intent.putExtra("EventTime", currentEvent.getTime());
		intent.putExtra("EventUTCTime", currentEvent.getUtcTime());
		intent.putExtra("EventTimeOverride", currentEvent.getTimeOverride());

		fragment.startActivityForResult(intent, 0);
		fragment.listState = fragment.eventList.onSaveInstanceState();

		((BaseActivity) fragment.getActivity()).trackEvent("Events",
				"Event Selected", currentEvent.getTitle());
	}
	
}
