/*
 * Builds a list of calendar events, one metadata record and a category list from an XML feed
 * during a SAX parse. startElement creates the object for EVENT, METADATA, CATEGORIES or CATEGORY
 * and makes it current. characters collects text into one shared buffer. endElement sends the
 * trimmed text to the current object by element name, then clears the buffer. Errors in each
 * handler are logged and swallowed, so a bad field stays unset and parsing goes on.
 */
package com.talredex.Straxis.Calendar.parser;

import android.text.format.Time;
import android.util.Log;

import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.EventMetadata;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class EventFeedParser extends DefaultHandler {

	// Parsed data
	private CalendarEvent currentEvent;
	private EventMetadata metadata;
	private ArrayList<Category> categories;
	/**
	 * Set when a CATEGORY starts and cleared when an EVENT starts; whether it is null decides
	 * where CATEGORYID text goes.
	 */
	private Category currentCategory;

	// Buffer for efficiently filling in XML nodes
	private StringBuffer textBuffer = new StringBuffer();
	
	/**
	 * These formats belong to the instance and SimpleDateFormat is not thread-safe, so one parser
	 * instance should be used from one thread at a time.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	
	Time time = new Time();

	/**
	 * Events are added when their EVENT element starts. The list therefore keeps document order
	 * and holds an event even if some of its fields fail to parse.
	 */
	private List<CalendarEvent> events = new ArrayList<CalendarEvent>();

	/**
	 * Get list of events from the feed
	 */
	public final List<CalendarEvent> getEvents() {
		return events;
	}

	/**
	 * Null until a METADATA element has started.
	 */
	public final EventMetadata getMetadata() {
		return metadata;
	}

	/**
	 * Null until a CATEGORIES element has started; returns the live list.
	 */
	public final ArrayList<Category> getCategories() {
		return categories;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		try {
			textBuffer.append(ch, start, length);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(this.getClass().getSimpleName(), " :raised in characters()..." + ex.toString());
		}

	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		try {
			// The buffer holds everything since the previous end tag, including whitespace before
			// this element's start tag; trim drops it, so a newline and indentation before
			// <TITLE>x</TITLE> still yield x.
			String localValue = textBuffer.toString().trim();

			if (localName.equalsIgnoreCase("RECORDCOUNT")) {
				metadata.setPriority(Integer.parseInt(localValue));
			} else if (localName.equalsIgnoreCase("MINDATE")) {
				// Keeps only the part before the first T, so a yyyy-MM-ddThh:mm:ss value yields
				// its day, parsed as midnight in the default time zone.
				final StringTokenizer tokenizer = new StringTokenizer(localValue, "T");
				final String eventDate = tokenizer.nextToken();
				metadata.setStart(dayFormat.parse(eventDate));
			} else if (localName.equalsIgnoreCase("MAXDATE")) {
				final StringTokenizer tokenizer = new StringTokenizer(localValue, "T");
				final String eventDate = tokenizer.nextToken();
				metadata.setEnd(dayFormat.parse(eventDate));
			} else if (localName.equalsIgnoreCase("SHOWTIME")) {
				// Any text other than true, in any letter case, sets false.
				metadata.setAllDay(localValue.equalsIgnoreCase("true"));
			} else if (localName.equalsIgnoreCase("CATEGORYNAME")) {
				if (currentCategory != null) {
					currentCategory.setName(localValue);
				}
			} else if (localName.equalsIgnoreCase("CATEGORYID")) {
				// After an EVENT start currentCategory is null, so CATEGORYID inside an event is
				// stored as the event's local time instead.
				if (currentCategory != null) {
					currentCategory.setId(localValue);
				} else if (currentEvent != null) {
					currentEvent.setLocalTime(localValue);
				}
			} else if (localName.equalsIgnoreCase("COUNT")) {
				if (currentCategory != null) {
					currentCategory.setCount(Integer.parseInt(localValue));
				}
			} else if (localName.equalsIgnoreCase("TITLE")) {
				currentEvent.setTitle(localValue);
			} else if (localName.equalsIgnoreCase("DESCRIPTION")) {
				currentEvent.setDescription(localValue);
			} else if (localName.equalsIgnoreCase("LINK")) {
				currentEvent.setLink(localValue);
			} else if (localName.equalsIgnoreCase("EVENTTIMEOVERRIDE")) {
				currentEvent.setTimeOverride(localValue);
			} else if (localName.equalsIgnoreCase("EVENTDATE")) {
				final StringBuilder s = new StringBuilder(localValue);

				// For a value ending 10:00:00-0500, the first insert gives 10:00:00.000-0500 and
				// the second gives 10:00:00.000-05:00, the form passed to AppUtils.parseDate.
				if (localValue.contains("-") || localValue.contains("+")) {
					s.insert(s.length() - 5, ".000");
					s.insert(s.length() - 2, ":");
				}

				currentEvent.setUtcTime(s.toString());

				Date date = AppUtils.parseDate(s.toString());
				try {
					// Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving
					// midnight of the same local day; the time is kept separately as text such as
					// 10:00 AM.
					currentEvent.setDate(dateFormat.parse(dateFormat.format(date)));
					currentEvent.setTime(timeFormat.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else if (localName.equalsIgnoreCase("EVENTLOCATION")) {
				currentEvent.setLocation(localValue);
			} else if (localName.equalsIgnoreCase("PUBDATE")) {
				final StringTokenizer tokenizer = new StringTokenizer(localValue, "T");
				final String eventDate = tokenizer.nextToken();
				currentEvent.setStartDate(dayFormat.parse(eventDate));
				// A value with no T makes this nextToken throw; the outer catch logs it, and the
				// start date set just above is kept.
				final String eventTime = tokenizer.nextToken();
				currentEvent.setTimeDisplay(eventTime);
			} else if (localName.equalsIgnoreCase("ISERVGUID")) {
				currentEvent.setUid(localValue);
			}

		} catch (Exception e) {
			// A missing current object or a bad number or date ends up here, leaving only this
			// field unset.
			Log.e("CalendarFeedParser", "endElement", e);
		} finally {
			// Return buffer to empty
			textBuffer.setLength(0);
		}

	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		try {
			if (localName.equalsIgnoreCase("EVENT")) {
				currentEvent = new CalendarEvent();
				events.add(currentEvent);
				// Clearing this sends later CATEGORYID text to the event rather than to the last
				// category.
				currentCategory = null;
			} else if (localName.equalsIgnoreCase("METADATA")) {
				metadata = new EventMetadata();
			} else if (localName.equalsIgnoreCase("CATEGORIES")) {
				categories = new ArrayList<Category>();
			} else if (localName.equalsIgnoreCase("CATEGORY")) {
				currentCategory = new Category();
				categories.add(currentCategory);
			}
		} catch (Exception e) {
			Log.e("CalendarFeedParser", "startElement", e);
		}
	}
}
