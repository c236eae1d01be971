/*
 * Caches calendar events for one mid in SQLite and the "u360prefs" SharedPreferences, and serves
 * them as pages or single days from the local tables, falling back to the events feed when the
 * cache is empty, too short or stale. fetchPage, fetchDate and searchEvents start a DownloadTask
 * whose result comes back through onStatus, which stores the parsed events, categories and
 * metadata and then calls the CalendarCallback saved in listener. fetchPageFromServer instead
 * reads and parses the feed in the calling thread. A category filter moves all event reads and
 * writes from the event table to event_category. The fields handler, request, listener, metadata
 * and loading are shared between the request methods and onStatus, so each new request replaces
 * the parser and stops the previous task.
 */
package com.talredex.Straxis.Calendar.repository;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Calendar.CalendarCallback;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.EventMetadata;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.parser.EventFeedParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.DatabaseHelper;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.StringIds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Repository For Calendar Events, makes local, remote and mixed datastore
 * access transparent
 */
public final class EventRepository implements StatusCallback {

	private Context context;
	private String mid;
	/**
	 * Prefix for every SharedPreferences key of this mid, e.g. mid "7" gives keys such as
	 * "event_7_RECORDCOUNT".
	 */
	private String prefsKeyPrefix;
	private DatabaseHelper dbHelper;
	private int loadedCount;
	/**
	 * When non-null, queries read event_category filtered by this id, and every server request
	 * adds it as the categoryId parameter.
	 */
	private String categoryId;
	/**
	 * Parser for the latest request; onStatus reads whatever object this field holds when the
	 * download finishes.
	 */
	private EventFeedParser handler;
	private DownloadTask request;
	/**
	 * Rows per page, used both for local cursor offsets and as the pageSize request parameter;
	 * static, so it is shared by every instance.
	 */
	public static int pageSize = 25;
	private CalendarCallback listener;
	private EventMetadata metadata;
	/**
	 * Set only by a non-null constructor filter; it selects event_category for inserts and stops
	 * onStatus from storing categories and metadata.
	 */
	private boolean filteredByCategory;
	private ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * In filtered mode, a request for the same page number as the last one skips the local read,
	 * so eventsLoaded stays 0 and the page is fetched from the server; -1 means no page read yet.
	 */
	private int lastRequestedPage = -1;
	private int currentPage;
	/**
	 * The yyyy-MM-dd text sorts in the same order as the dates, which lets the eventdate range
	 * queries compare strings with >= and <=.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	SimpleDateFormat eventDateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.US);
	/**
	 * Twelve-hour time with an AM/PM marker, e.g. 14:05 is written as "02:05 PM".
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);

	public static int MODE_CACHED = 0x01;
	public static int MODE_REMOTE = 0x02;
	/**
	 * MODE_MERGED equals MODE_CACHED | MODE_REMOTE (0x01 | 0x02 = 0x03).
	 */
	public static int MODE_MERGED = 0x03;
	public static int MODE_LAST = 0x04;

	/**
	 * True only from searchEvents until its onStatus; while true, onStatus passes results to the
	 * callback without writing them to the database.
	 */
	private boolean loading = false;
	private int pending;

	/**
	 * Creates Instance
	 */
	public EventRepository(Context context, String mid, String categoryFilter) {
		this.context = context;
		this.mid = mid;
		this.prefsKeyPrefix = "event_" + mid;
		this.dbHelper = new DatabaseHelper(context);
		loadedCount = 0;
		currentPage = 1;
		this.categoryId = categoryFilter;
		// The filter turns on category mode and immediately copies that category's rows from the
		// event table into event_category.
		if (categoryFilter != null) {
			filteredByCategory = true;
			// Must run after filteredByCategory is set, because writeEventsToDb picks its target
			// table from that flag.
			syncCategoryEvents();
		}
	}

	/**
	 * Adds to list every event whose eventdate lies in [first, last] inclusive for this mid (and
	 * category), ordered by date, and returns the cursor's row count; on any exception it closes
	 * the database and returns 0, even if list already holds some rows.
	 */
	private int countEventsInRange(Date first, Date last,
			List<CalendarEvent> list) {
		int count = 0;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			CalendarEvent event;
			String cols[] = { "_id", "title", "link", "description", "pubdate",
					"eventdate", "eventtime", "eventutctime", "location",
					"eventtimeoverride", "categoryId", "guid", "mid" };
			Cursor c;
			if (this.categoryId == null) {
				c = db.query("event", cols,
						"eventdate >= ? AND eventdate <= ? AND mid = ? ",
						new String[] { dateFormat.format(first),
								dateFormat.format(last), this.mid }, null,
						null, "eventdate");
			} else {
				c = db.query(
						"event_category",
						cols,
						"eventdate >= ? AND eventdate <= ? AND mid = ? AND categoryId = ?",
						new String[] { dateFormat.format(first),
								dateFormat.format(last), this.mid,
								this.categoryId }, null, null, "eventdate");
			}

			// The count is the number of matching rows, taken before any row is parsed.
			count = c.getCount();
			c.moveToFirst();
			// moveToFirst on an empty cursor leaves it before the first row, so the loop is
			// guarded by the row count.
			if (c.getCount() != 0) {
				while (!c.isAfterLast()) {
					event = new CalendarEvent();

					event.setTitle(c.getString(c.getColumnIndex("title")));
					event.setDescription(c.getString(c
							.getColumnIndex("description")));

					// A malformed eventdate throws ParseException, which ends the read through the
					// catch below.
					event.setDate(dateFormat.parse(c.getString(c
							.getColumnIndex("eventdate"))));
					event.setTime(c.getString(c.getColumnIndex("eventtime")));
					event.setUtcTime(c.getString(c
							.getColumnIndex("eventutctime")));

					event.setLink(c.getString(c.getColumnIndex("link")));

					event.setLocation(c.getString(c.getColumnIndex("location")));

					event.setTimeOverride(c.getString(c
							.getColumnIndex("eventtimeoverride")));

					// Unlike loadEventsPage, the categoryId column is not copied into the event
					// here.
					event.setUid(c.getString(c.getColumnIndex("guid")));
					list.add(event);
					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception ex) {
			if (db != null)
				db.close();
			return 0;
		}
		db.close();

		return count;
	}

	/**
	 * Fills list with the stored categories of this mid ordered by categoryId and returns how many
	 * rows matched, or 0 after any failure.
	 */
	private int loadCategories(List<Category> list) {
		int count = 0;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			String cols[] = { "_id", "categoryId", "count", "categoryName",
					"mid" };
			Cursor c = db.query("event_categories", cols, "mid = ? ",
					new String[] { this.mid }, null, null, "categoryId");

			count = c.getCount();
			c.moveToFirst();
			if (c.getCount() != 0) {
				while (!c.isAfterLast()) {
					Category category = new Category();
					category.setName(c.getString(c.getColumnIndex("categoryName")));
					category.setId(c.getString(c.getColumnIndex("categoryId")));
					category.setCount(c.getInt(c.getColumnIndex("count")));
					list.add(category);
					c.moveToNext();
				}
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			count = 0;
			if (db != null)
				db.close();
		}
		return count;
	}

	private void saveMetadata(EventMetadata meta) {
		SharedPreferences prefs = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Priority is stored under RECORDCOUNT and allDay under SHOWTIME; loadMetadata reads them
		// back into the same fields.
		editor.putInt(prefsKeyPrefix + "_RECORDCOUNT", meta.getPriority());
		editor.putBoolean(prefsKeyPrefix + "_SHOWTIME", meta.isAllDay());
		// The update time is the current clock, not a value from meta; fetchPage compares it with
		// the clock to decide whether the cache has expired.
		editor.putLong(prefsKeyPrefix + "_LASTUPDATEDTIME",
				System.currentTimeMillis());
		editor.putString(prefsKeyPrefix + "_MAXDATE",
				dateFormat.format(meta.getEnd()));
		editor.putString(prefsKeyPrefix + "_MINDATE",
				dateFormat.format(meta.getStart()));
		editor.commit();
	}

	/**
	 * Sends the metadata field, not a parameter, so callers must set metadata before calling.
	 */
	private void notifyListener(List<CalendarEvent> list,
			ArrayList<Category> categories, CalendarCallback calendarCallback) {
		calendarCallback.onCategoriesLoaded(metadata, list, categories);
	}

	/**
	 * Pages are 1-based: with pageSize 25, page 3 starts at row 50 and reads at most rows 50 to
	 * 74; a start beyond the last row leaves the cursor after the end and returns 0.
	 */
	private int loadEventsPage(Date start, int page, List<CalendarEvent> list) {
		CalendarEvent event;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String cols[] = { "_id", "title", "link", "description", "pubdate",
				"eventdate", "eventtime", "eventutctime", "location",
				"eventtimeoverride", "categoryId", "guid", "mid" };
		Cursor c;
		if (this.categoryId == null) {
			c = db.query("event", cols, "eventdate >= ? AND mid = ?",
					new String[] { dateFormat.format(start), this.mid }, null,
					null, "eventdate");
		} else {
			c = db.query(
					"event_category",
					cols,
					"eventdate >= ? AND mid = ? AND categoryId = ?",
					new String[] { dateFormat.format(start), this.mid,
							this.categoryId }, null, null, "eventdate");
		}

		// Moving past the end places the cursor after the last row, so the loop below does not
		// run.
		c.moveToPosition(pageSize * (page - 1));
		int eventsLoaded = 0;
		if (c.getCount() != 0) {
			try {
				while (!c.isAfterLast()) {
					event = new CalendarEvent();
					event.setTitle(c.getString(c.getColumnIndex("title")));
					event.setDescription(c.getString(c
							.getColumnIndex("description")));
					event.setDate(dateFormat.parse(c.getString(c
							.getColumnIndex("eventdate"))));
					event.setTime(c.getString(c.getColumnIndex("eventtime")));
					event.setUtcTime(c.getString(c
							.getColumnIndex("eventutctime")));
					event.setLink(c.getString(c.getColumnIndex("link")));
					event.setLocation(c.getString(c.getColumnIndex("location")));
					event.setTimeOverride(c.getString(c
							.getColumnIndex("eventtimeoverride")));
					// The categoryId column travels in the event's localTime field;
					// writeEventsToDb writes localTime back to categoryId.
					event.setLocalTime(c.getString(c.getColumnIndex("categoryId")));
					event.setUid(c.getString(c.getColumnIndex("guid")));
					list.add(event);
					eventsLoaded++;
					// The check comes before moveToNext, so no more than pageSize rows are added.
					if (eventsLoaded == pageSize)
						break;
					c.moveToNext();
				}
			} catch (Exception ex) {
				// On a read error the rows already added stay in list and their count is returned.
				Log.e("RetrieveEvent", "Read From DB", ex);
				db.close();
			}
		}
		c.close();
		db.close();
		Log.d("RetrieveEvent", "Read DB Completed" + page + " " + eventsLoaded);
		return eventsLoaded;
	}

	/**
	 * Copies every event row of this mid and category from the event table into event_category
	 * through writeEventsToDb.
	 */
	private void syncCategoryEvents() {
		CalendarEvent event;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String cols[] = { "_id", "title", "link", "description", "pubdate",
				"eventdate", "eventtime", "eventutctime", "location",
				"eventtimeoverride", "categoryId", "guid", "mid" };
		List<CalendarEvent> list = new ArrayList<CalendarEvent>();
		Cursor c = db.query("event", cols, "mid = ? AND categoryId = ?",
				new String[] { this.mid, this.categoryId }, null, null,
				"eventdate");
		c.moveToFirst();
		if (c.getCount() != 0) {
			try {
				while (!c.isAfterLast()) {
					event = new CalendarEvent();
					event.setTitle(c.getString(c.getColumnIndex("title")));
					event.setDescription(c.getString(c
							.getColumnIndex("description")));
					event.setDate(dateFormat.parse(c.getString(c
							.getColumnIndex("eventdate"))));
					// startDate is filled from pubdate because writeEventsToDb skips events
					// without one.
					event.setStartDate(dateFormat.parse(c.getString(c
							.getColumnIndex("pubdate"))));
					event.setTime(c.getString(c.getColumnIndex("eventtime")));
					event.setUtcTime(c.getString(c
							.getColumnIndex("eventutctime")));
					event.setLink(c.getString(c.getColumnIndex("link")));
					event.setLocation(c.getString(c.getColumnIndex("location")));
					event.setTimeOverride(c.getString(c
							.getColumnIndex("eventtimeoverride")));
					event.setLocalTime(c.getString(c.getColumnIndex("categoryId")));
					event.setUid(c.getString(c.getColumnIndex("guid")));
					list.add(event);
					c.moveToNext();
				}

			} catch (Exception ex) {
				Log.e("RetrieveEvent", "Read From DB", ex);
				db.close();
			}
		}
		c.close();
		db.close();
		Log.d("RetrieveEvent", "Category Table Readjusted" + list.size());
		if (!list.isEmpty()) {
			writeEventsToDb(list);
		}
	}

	/**
	 * Inserts each event into event or event_category for this mid and returns nothing; events
	 * missing a date or start date are skipped.
	 */
	private void writeEventsToDb(List<CalendarEvent> hashMaps) {
		Log.d("Writing to DB", "Writing" + hashMaps.size());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (CalendarEvent event : hashMaps) {
			if (event.getDate() == null || event.getStartDate() == null)
				continue;
			ContentValues values = new ContentValues();
			values.put("title", event.getTitle());
			values.put("description", event.getDescription());
			values.put("link", event.getLink());
			// The stored eventdate and eventtime come from the UTC time string, not from
			// event.getDate(), and are formatted in the device's default time zone because the
			// formats set none.
			Date d = AppUtils.parseDate(event.getUtcTime());
			String a = null;
			String b = null;
			a = eventDateFormat.format(d);
			b = timeFormat.format(d);
			values.put("eventdate", a);
			values.put("eventtime", b);
			values.put("eventutctime", event.getUtcTime());
			values.put("location", event.getLocation());
			values.put("pubdate", dateFormat.format(event.getStartDate()));
			values.put("eventtimeoverride", event.getTimeOverride());
			// The category id is carried in localTime; see loadEventsPage.
			values.put("categoryId", event.getLocalTime());
			values.put("guid", event.getUid());
			values.put("mid", this.mid + "");
			if (!filteredByCategory)
				db.insert("event", null, values);
			else
				db.insert("event_category", null, values);
		}
		db.close();
	}

	/**
	 * Rebuilds the metadata saved by saveMetadata, defaulting to -1, false and 0; a ParseException
	 * on either stored date makes the whole result null.
	 */
	private EventMetadata loadMetadata() {
		SharedPreferences prefs = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		EventMetadata metadata = new EventMetadata();
		metadata.setPriority(prefs.getInt(this.prefsKeyPrefix + "_RECORDCOUNT",
				-1));
		metadata.setAllDay(prefs.getBoolean(this.prefsKeyPrefix + "_SHOWTIME",
				false));
		// The last update time goes into the duration field, which fetchPage reads as that time.
		metadata.setDuration(prefs.getLong(this.prefsKeyPrefix
				+ "_LASTUPDATEDTIME", 0));
		try {
			metadata.setEnd(dateFormat.parse(prefs.getString(this.prefsKeyPrefix
					+ "_MAXDATE", "0000-00-00")));
			metadata.setStart(dateFormat.parse(prefs.getString(this.prefsKeyPrefix
					+ "_MINDATE", "0000-00-00")));
		} catch (ParseException ex) {
			metadata = null;
		}
		return metadata;
	}

	/**
	 * @return Returns Current Page Number
	 */
	public final int getCurrentPage() {
		return currentPage;
	}

	@Override
	public final void onStatus(int statusCode) {
		if (statusCode == 200) {
			if (handler.getEvents().size() > 0) {
				{
					// For search results, metadata keeps its previous value, which notifyListener
					// then sends.
					if (!loading) {
						metadata = handler.getMetadata();
						// A filtered repository keeps the parsed metadata in memory but does not
						// save it or the categories.
						if (!filteredByCategory) {
							List<Category> cats = handler.getCategories();
							Log.d("Writing Categories to DB", "Writing"
									+ cats.size());
							SQLiteDatabase db = dbHelper.getWritableDatabase();
							for (Category cat : cats) {
								ContentValues values = new ContentValues();
								values.put("categoryId", cat.getId());
								values.put("categoryName", cat.getName());
								values.put("mid", mid);
								values.put("count", cat.getCount());
								db.insert("event_categories", null, values);
							}
							db.close();
							// Saving stamps the current time, so later fetchPage calls inside the
							// cache lifetime read from the database.
							saveMetadata(handler.getMetadata());
						}
						writeEventsToDb(handler.getEvents());
					}
					notifyListener(handler.getEvents(),
							handler.getCategories(), listener);
					loading = false;
				}
			} else {
				loading = false;
				listener.onNoCategories();
			}
		} else {
			loading = false;
			listener.onLoadFailed();
		}

	}

	/**
	 * Request a search query
	 */
	public final void searchEvents(String query, CalendarCallback call) {
		listener = call;
		handler = new EventFeedParser();
		loading = true;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("mid", "" + mid));
		list.add(new BasicNameValuePair("search", "" + query));
		if (categoryId != null)
			list.add(new BasicNameValuePair("categoryId", this.categoryId));
		// Only one download runs per repository; the previous one is stopped first.
		if (request != null) {
			request.stop();
		}
		request = new DownloadTask(context, "EVENTS_" + mid, null,
				AppUtils.buildFeedUrlWithParams(context, StringIds.EVENTS_URL, list), handler,
				true, this);
		request.disableKeepFile();
		request.start();
	}

	
	/**
	 * Always reads and requests page 1; page is kept only in currentPage, reduced by one when a
	 * filtered read returns less than a full page (e.g. page 2 with 10 rows gives 1).
	 */
	public final void fetchPage(Date date, int page, CalendarCallback call) {
		List<CalendarEvent> list = new ArrayList<CalendarEvent>();
		int eventsLoaded = 0;
		if (filteredByCategory) {
			// A second filtered call skips the read, so eventsLoaded stays 0 and the server is
			// asked again.
			if (this.lastRequestedPage != 1) {
				eventsLoaded = loadEventsPage(date, 1, list);
				this.lastRequestedPage = 1;
			}
		} else {
			eventsLoaded = loadEventsPage(date, 1, list);
		}

		this.loadedCount += eventsLoaded;
		this.listener = call;

		metadata = loadMetadata();
		long lastUpdate = 0;
		long currentTime = System.currentTimeMillis();
		boolean needsUpdate = false;
		// Null metadata skips the age check, so any cached rows are used.
		if (metadata != null) {
			lastUpdate = metadata.getDuration();
			// cache lifetime depends on the network type
			switch (AppUtils.getNetworkType(context)) {
			case 1:
				if (currentTime - lastUpdate > 10 * 60 * 1000) {
					needsUpdate = true;
				} else if (lastUpdate - currentTime > 10 * 60 * 1000) {
					needsUpdate = true;
					Log.d("RetrieveEvent", "Erroneous System Clock, Force update");
				}
				break;
			case 2:
				if (currentTime - lastUpdate > 2 * 60 * 60 * 1000) {
					needsUpdate = true;
				} else if (lastUpdate - currentTime > 2 * 60 * 60 * 1000) {
					needsUpdate = true;
					Log.d("RetrieveEvent", "Erroneous System Clock, Force update");
				}
				break;
			case 3:
				needsUpdate = false;
				break;
			}
			if (needsUpdate) {
				try {
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					db.delete("event", "mid = ?", new String[] { mid });
					db.delete("event_category", "mid = ?",
							new String[] { this.mid });
					db.close();
					Log.d("RetrieveEvent", "DB cleared");
				} catch (Exception ex) {
					Log.e("RetrieveEvent", "Exception at clearDB");
				}
				// Zeroing eventsLoaded sends the request below even though list already holds the
				// cached rows.
				eventsLoaded = 0;
			}
		}

		// The response arrives through onStatus, which stores and delivers page 1.
		if (eventsLoaded == 0) {
			handler = new EventFeedParser();
			List<NameValuePair> list1 = new ArrayList<NameValuePair>();
			list1.add(new BasicNameValuePair("mid", "" + mid));
			list1.add(new BasicNameValuePair("dateStart", dateFormat
					.format(date)));
			list1.add(new BasicNameValuePair("pageNumber", "1"));
			list1.add(new BasicNameValuePair("pageSize", "" + pageSize));
			if (categoryId != null)
				list1.add(new BasicNameValuePair("categoryId", this.categoryId));
			if (request != null) {
				request.stop();
			}
			request = new DownloadTask(context, "EVENTS_" + mid, null,
					AppUtils.buildFeedUrlWithParams(context, StringIds.EVENTS_URL, list1), handler,
					true, this);
			request.disableKeepFile();
			request.start();
		} else {
			metadata = loadMetadata();
			categories = new ArrayList<Category>();
			Log.d("RetrieveEvent", "category count "+loadCategories(categories));
			if (eventsLoaded < pageSize && filteredByCategory)
				page--;
			notifyListener(list, categories, call);
		}
		this.currentPage = page;
	}

	/**
	 * Loads the events of one day, from the database when enough are stored,
	 * otherwise from the server.
	 */
	public final void fetchDate(Date date, CalendarCallback call,int eventsNeeded) {
		List<CalendarEvent> list = new ArrayList<CalendarEvent>();
		int eventsLoaded;

		eventsLoaded = countEventsInRange(date, date,list);

		listener = call;
		Log.d("RetrieveEvent", "Requesting date " + date + " " + eventsLoaded);
		if (eventsLoaded != 0 && eventsLoaded >= eventsNeeded) {
			metadata = loadMetadata();
			categories = new ArrayList<Category>();
			loadCategories(categories);
			notifyListener(list, categories, call);
		} else {
			handler = new EventFeedParser();
			List<NameValuePair> list1 = new ArrayList<NameValuePair>();
			list1.add(new BasicNameValuePair("mid", "" + mid));
			list1.add(new BasicNameValuePair("dateStart", dateFormat
					.format(date)));
			list1.add(new BasicNameValuePair("dateEnd", dateFormat
					.format(date)));
			if (categoryId != null)
				list1.add(new BasicNameValuePair("categoryId", this.categoryId));
			if (request != null) {
				request.stop();
			}
			request = new DownloadTask(context, "EVENTS_" + mid, null,
					AppUtils.buildFeedUrlWithParams(context, StringIds.EVENTS_URL, list1), handler,
					true, this);
			request.disableKeepFile();
			request.start();
		}
	}

	/**
	 * @return True if there was any events in the page
	 */
	public final boolean fetchPageFromServer(Date startDate, int pageNumber,
			List<CalendarEvent> eventsList) {
		int eventsLoaded = 0;
		boolean hasEvents = false;
		if (filteredByCategory) {
			// Repeating the last filtered page skips the local read and goes to the server.
			if (this.lastRequestedPage != pageNumber) {
				eventsLoaded = loadEventsPage(startDate, pageNumber,
						eventsList);
				this.lastRequestedPage = pageNumber;
			}
		} else {
			eventsLoaded = loadEventsPage(startDate, pageNumber, eventsList);
		}

		loadedCount += eventsLoaded;
		this.currentPage = pageNumber;

		if (eventsLoaded == 0) {
			handler = new EventFeedParser();
			HttpClient client = null;
			InputStream in = null;
			try {
				List<NameValuePair> list1 = new ArrayList<NameValuePair>();
				list1.add(new BasicNameValuePair("mid", "" + mid));
				list1.add(new BasicNameValuePair("dateStart", dateFormat
						.format(startDate)));
				list1.add(new BasicNameValuePair("pageNumber", ""
						+ pageNumber));
				list1.add(new BasicNameValuePair("pageSize", "" + pageSize));
				if (categoryId != null)
					list1.add(new BasicNameValuePair("categoryId",
							this.categoryId));
				client = new DefaultHttpClient();
				// The parameters go both into the URL and into the POST body.
				String url = AppUtils.buildFeedUrlWithParams(context, StringIds.EVENTS_URL, list1);
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(list1, "UTF-8"));
				HttpResponse entity = client.execute(post);
				Log.d("RetrieveEvent", "EVENTS PARSING FIRED" + url);
				in = entity.getEntity().getContent();
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				xr.setContentHandler(handler);
				// The whole body is read into memory in 16 KB chunks before parsing.
				byte[] data = new byte[16 * 1024];
				int len = -1;
				ByteArrayOutputStream baous = new ByteArrayOutputStream();
				while ((len = in.read(data)) > 0) {
					baous.write(data, 0, len);
				}
				data = baous.toByteArray();
				xr.parse(new InputSource(new ByteArrayInputStream(data)));
				Log.d("RetrieveEvent", "EVENTS PARSING COMPLETE");
				// Unfiltered results store categories in a cache file, not in the event_categories
				// table that loadCategories reads.
				if (this.categoryId == null) {
					AppUtils.writeTypedList(ApplicationController.cachePath,
							handler.getCategories(), "event_categories");
					metadata = handler.getMetadata();
					saveMetadata(handler.getMetadata());
				}
				writeEventsToDb(handler.getEvents());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
				if (client != null)
					client.getConnectionManager().shutdown();
			}
			for (CalendarEvent event : handler.getEvents()) {
				eventsList.add(event);
			}
			metadata = handler.getMetadata();
			// The count is the full list size, so entries the caller put in eventsList beforehand
			// also count.
			eventsLoaded = eventsList.size();
		}
		if (eventsLoaded > 0)
			hasEvents = true;
		return hasEvents;
	}
}
