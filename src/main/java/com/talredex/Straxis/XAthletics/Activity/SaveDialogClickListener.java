/*
 * Handles the answer to the save-to-calendar dialog that ScheduleEvent shows. On the positive
 * button it walks every game in the owner's parsed schedule and turns each game whose date parses
 * into a calendar event. It inserts that event through the content resolver unless a matching row
 * already exists. The owner's progress bar is shown before the loop and hidden after it, followed
 * by a toast. The negative button only dismisses the dialog, and any other button does nothing.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.XAthletics.Model.Game;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class SaveDialogClickListener implements DialogInterface.OnClickListener {
    final ScheduleEvent owner;
    SaveDialogClickListener(final ScheduleEvent scheduleEvent) {
        owner = scheduleEvent;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                        final int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:

                // Saving schedule event to calendar
                owner.progressBar.setVisibility(View.VISIBLE);
                for (Game game : owner.scheduleData.getSchedule().getGames()) {
                    String venue = "";
                    // Fields are mapped as the code reads them: the event title starts from
                    // getOpponent(), getTitle() becomes the opponent line of the description,
                    // getVenue() may extend the title, and getTime() becomes the location.
                    String title = game.getOpponent();
                    String charon = game.getTitle();
                    String theLeague = game.getVenue();
                    String theEarth = game.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss ZZZ", Locale.ENGLISH);
                    Date date = null;
                    try {
                        // The start instant is parsed from getResult() with an English-locale
                        // pattern that uses a 1 to 24 hour (kk) and a numeric zone. A game whose
                        // text does not parse is logged and skipped, so it is neither checked nor
                        // inserted.
                        date = sdf.parse(game.getResult());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    ContentValues newEvent = new ContentValues();
                    newEvent.put(CalendarContract.Events.CALENDAR_ID, 1);
                    // Only a value longer than two characters is appended. For example, title X
                    // with value Home becomes "X, Home", while a two-character value leaves the
                    // title as X.
                    if (theLeague != null && theLeague.length() > 2) {
                        title += ", " + theLeague;
                    }
                    newEvent.put(CalendarContract.Events.TITLE, title);
                    if (!charon.isEmpty()) {
                        venue = "Opponent: " + charon + "\n";
                    }
                    venue += "Game: " + owner.gameName;
                    newEvent.put(CalendarContract.Events.DESCRIPTION, venue);
                    newEvent.put(CalendarContract.Events.EVENT_LOCATION, theEarth);
                    newEvent.put(CalendarContract.Events.DTSTART, date.getTime());
                    // Start and end share one instant, giving a zero-length event with no alarm,
                    // stored with the device's default time zone id.
                    newEvent.put(CalendarContract.Events.DTEND, date.getTime());
                    newEvent.put(CalendarContract.Events.ALL_DAY, 0);
                    newEvent.put(CalendarContract.Events.HAS_ALARM, 0);
                    newEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    Uri tableUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        tableUri = Uri.parse("content://com.android.calendar/events");
                    } else {
                        tableUri = Uri.parse("content://calendar/events");
                    }
                    // skip games that are already in the calendar
                    boolean hasEvent = false;
                    // The duplicate check matches calendar 1, title, location and start time. If
                    // the query throws, hasEvent stays false and the event is inserted anyway.
                    try {
                        Cursor cursor = owner.frameActivity.getContentResolver().query(tableUri,
                                null,
                                "((calendar_id = ?) AND (title = ?) AND (eventLocation = ?)AND (dtstart = ?))",
                                new String[]{ "1", title, theEarth, String.valueOf(date.getTime())},
                                null);
                        hasEvent = (cursor.getCount() > 0);
                        cursor.close();
                    }
                    catch (Exception e) {
                        Log.e("Schedule", e.getMessage());
                    }
                    if (!hasEvent) owner.frameActivity.getContentResolver().insert(tableUri,
                            newEvent);
                }
                owner.progressBar.setVisibility(View.GONE);
                Toast.makeText(owner,
                        "All Schedules saved in Calendar!",
                        Toast.LENGTH_SHORT).show();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
