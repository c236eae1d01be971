/*
 * An in-memory events table served as a content provider under the calendar authority. insert
 * stores the rows the app adds, and query reads them whatever the URI, while events lets a test
 * read the stored rows back, ordered by start time.
 */
package com.talredex.Straxis.Calendar;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The device's calendar provider (content://com.android.calendar/events), which Robolectric lacks: its events table in memory. */
public class DeviceCalendar extends ContentProvider {
	private SQLiteDatabase db;

	/** Registers the provider for this test and returns it. */
	public static DeviceCalendar install() {
		return Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
	}

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database, so each installed provider starts with an empty
		// table.
		db = SQLiteDatabase.create(null);
		db.execSQL("create table events (_id integer primary key, calendar_id integer, title text, description text,"
				+ " eventLocation text, dtstart integer, dtend integer, eventTimezone text, hasAlarm integer, allDay integer)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return db.query("events", projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The new row id is appended to the URI; SQLiteDatabase.insert returns -1 on failure, and
		// that value would be appended too.
		return Uri.withAppendedPath(uri, Long.toString(db.insert("events", null, values)));
	}

	/** The events stored, with these columns. */
	public Cursor events(String... columns) {
		return db.query("events", columns, null, null, null, null, "dtstart");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
