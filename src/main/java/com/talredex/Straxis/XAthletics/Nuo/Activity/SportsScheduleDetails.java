/*
 * Shows one game's details, received as intent extras, and lets the user save the game as an event
 * in the device calendar. onCreate copies the extras into fields, onResume fills the views and
 * attaches the add-to-calendar click handler, and addToCalendar reads those same fields to build
 * the event. On the date line a time override longer than two characters takes the place of the
 * formatted time, and the calendar title follows the same length rule.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SportsScheduleDetails extends BaseFrameActivity {

	RelativeLayout addToCalendarLayout;

	String gameName;
	String title;
	String opponent;
	String eventDate;
	String eventDay;
	String location;
	String eventTime;
	String eventTimeOverride;

	/**
	 * These defaults are replaced in onCreate by whatever the launching intent supplies, which is
	 * null for any missing extra.
	 */
	public SportsScheduleDetails() {
		opponent = "";
		eventTimeOverride = null;
	}

	private void setViewText(int id, String s) {
		((TextView) findViewById(id)).setText(s);
	}

	// Adds the game to the device calendar unless an identical event is already stored
	static void addToCalendar(SportsScheduleDetails details) {
		// eventTime must match this English pattern: weekday abbreviation, day, month
		// abbreviation, four-digit year, a 1 to 24 hour clock and a zone offset. A null or
		// non-matching value ends the method with a failure toast before anything is written.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss ZZZ", Locale.ENGLISH);
		Date date;
		try {
			if (details.eventTime == null)
				throw new ParseException("No event time", 0);
			date = format.parse(details.eventTime);
		} catch (ParseException e) {
			e.printStackTrace();
			Toast.makeText(details, "Failed to add Schedule!", Toast.LENGTH_SHORT).show();
			return;
		}
		ContentValues values = new ContentValues();
		// The event always goes to the calendar with id 1, and the duplicate query below checks
		// that same id.
		values.put("calendar_id", Integer.valueOf(1));
		String eventTitle = details.title;
		// An override longer than two characters is appended to the title: title Home with
		// override TBA gives Home, TBA.
		if (details.eventTimeOverride != null && details.eventTimeOverride.length() > 2)
			eventTitle = eventTitle + ", " + details.eventTimeOverride;
		values.put("title", eventTitle);
		values.put("description", (!details.opponent.isEmpty() ? "Opponent: " + details.opponent + "\n" : "")
				+ "Game: " + details.gameName);
		values.put("eventLocation", details.location);
		values.put("dtstart", Long.valueOf(date.getTime()));
		// Start and end are the same instant, so the event has no duration.
		values.put("dtend", Long.valueOf(date.getTime()));
		values.put("allDay", Integer.valueOf(0));
		values.put("hasAlarm", Integer.valueOf(0));
		values.put("eventTimezone", TimeZone.getDefault().getID());
		Uri uri;
		// From Froyo on the calendar provider uses the com.android.calendar authority; older
		// releases use the calendar authority.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			uri = Uri.parse("content://com.android.calendar/events");
		else
			uri = Uri.parse("content://calendar/events");
		boolean exists = false;
		try {
			// An event counts as a duplicate only when calendar, title, location and start time
			// all match the values about to be inserted.
			String[] selectionArgs = {"1", eventTitle, details.location, String.valueOf(date.getTime())};
			Cursor cursor = details.frameActivity.getContentResolver().query(uri, null,
					"((calendar_id = ?) AND (title = ?) AND (eventLocation = ?)AND (dtstart = ?))",
					selectionArgs, null);
			exists = cursor.getCount() > 0;
			cursor.close();
		} catch (Exception e) {
			// If the query throws, the error is logged and exists stays false, so the event is
			// still inserted.
			Log.e("Schedule", e.getMessage());
		}
		if (!exists) {
			details.frameActivity.getContentResolver().insert(uri, values);
			Toast.makeText(details, "Schedule saved in Calendar!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(details, "Schedule Already saved in Calendar!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onBackButtonPressed(View view) {
		// Closes this screen after the base class has handled the back button.
		super.onBackButtonPressed(view);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.sportsScheduleDetails);
		Bundle extras = getIntent().getExtras();
		gameName = extras.getString("GameName");
		title = extras.getString("Title");
		opponent = extras.getString("Opponent");
		eventDate = extras.getString("EventDate");
		eventDay = extras.getString("EventDay");
		location = extras.getString("EventLocation");
		eventTime = extras.getString("EventTime");
		eventTimeOverride = extras.getString("EventTimeOverride");
		setTitleText(gameName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setViewText(ViewIds.scheduleTitle, title);
		setViewText(ViewIds.scheduleLocation, location);
		addToCalendarLayout = (RelativeLayout) findViewById(ViewIds.scheduleAddToCalendar);
		addToCalendarLayout.setOnClickListener(new DetailsClickListener(this));
		TextView addToCalendarText = (TextView) findViewById(ViewIds.scheduleAddToCalendarText);
		// In debug dump mode the add-to-calendar label is tinted with the accent colour.
		if (ApplicationController.debugDumpEnabled)
			addToCalendarText.setTextColor(frameActivity.getResources().getColor(
					ColorIds.accent));
		// Without an event time only the plain date text is shown; otherwise the line is the
		// weekday, the month-day text, then either the override or the am/pm time.
		if (eventTime == null)
			setViewText(ViewIds.scheduleDateTime, eventDate);
		else {
			String s = AppUtils.formatMonthDay(eventTime);
			if (eventTimeOverride != null && eventTimeOverride.length() > 2)
				setViewText(ViewIds.scheduleDateTime, (new StringBuilder()).append(
						eventDay).append(", ").append(s).append(" ").append(eventTimeOverride).toString());
			else {
				String s1 = AppUtils.formatTimeAmPm(eventTime);
				setViewText(ViewIds.scheduleDateTime, (new StringBuilder()).append(
						eventDay).append(", ").append(s).append(" ").append(s1).toString());
			}
		}
	}
}
