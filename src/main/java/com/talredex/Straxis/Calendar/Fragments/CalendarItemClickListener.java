/*
 * Opens the details screen for an event tapped in the fragment's list. It takes the event at the
 * tapped position from the fragment's eventAdapter, copies its fields into intent extras and calls
 * onEventOpened. It then starts the details activity, saves the list's scroll state into the
 * fragment's listState and logs a tracking event.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Calendar.Activity.CalendarDetails;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Common.Activity.BaseActivity;

import java.text.SimpleDateFormat;

final class CalendarItemClickListener implements AdapterView.OnItemClickListener {

	final CalendarListFragment fragment;

	CalendarItemClickListener(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The cast holds only while the fragment's eventAdapter returns a CalendarEvent at every
		// position.
		CalendarEvent calendarEvent = (CalendarEvent) (fragment.eventAdapter
				.getItem(position));
		Intent intent = new Intent(fragment.activity, CalendarDetails.class);
		intent.putExtra("Des", calendarEvent.getDescription());
		intent.putExtra("Title", calendarEvent.getTitle());
		// Date and weekday are sent as preformatted strings in the default locale: a three-letter
		// month, two-digit day and four-digit year, then the full weekday name.
		intent.putExtra("EventDate", new SimpleDateFormat(
				"MMM dd yyyy").format(calendarEvent.getDate()));
		intent.putExtra("EventDay", new SimpleDateFormat(
				"EEEE").format(calendarEvent.getDate()));
		intent.putExtra("EventLocation", calendarEvent.getLocation());
		intent.putExtra("Link", calendarEvent.getLink());
		intent.putExtra("EventTime", calendarEvent.getTime());
		intent.putExtra("EventUTCTime", calendarEvent.getUtcTime());
		intent.putExtra("EventTimeOverride", calendarEvent.getTimeOverride());
		fragment.onEventOpened();
		fragment.startActivityForResult(intent, 0);
		fragment.listState = fragment.listView.onSaveInstanceState();
		((BaseActivity) fragment.getActivity()).trackEvent("Events",
				"Event Selected", calendarEvent.getTitle());
	}

}
