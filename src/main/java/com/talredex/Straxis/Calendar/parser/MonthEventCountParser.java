/*
 * Collects one date and one event count per DAY element of an XML feed during a SAX parse.
 * startElement adds a new DayEventCount to the list when DAY starts, and characters buffers text.
 * endElement sets DATE or EVENTCOUNT on that day and then clears the buffer. Failures are logged
 * and skipped, so a day may stay in the list with a field unset.
 */
package com.talredex.Straxis.Calendar.parser;

import android.util.Log;

import com.talredex.Straxis.Calendar.Model.DayEventCount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class MonthEventCountParser extends DefaultHandler {

	// Parsed data
	private DayEventCount currentDay;

	// Buffer for efficiently filling in XML nodes
	private final StringBuffer textBuffer = new StringBuffer();

	/**
	 * Days are added at their start tag, so the order follows the feed.
	 */
	private final List<DayEventCount> days = new ArrayList<DayEventCount>();

	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	/**
	 * Get list of DayEventCount from the feed
	 */
	public final List<DayEventCount> getDays() {
		// Logs the count and returns the live list, not a copy.
		Log.d("TAG", "" + days.size());
		return days;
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
			// Whitespace before a child's start tag is also in the buffer; trim removes it.
			String localValue = textBuffer.toString().trim();

			if (localName.equalsIgnoreCase("DATE")) {
				// Only the part before the first T is parsed, so a yyyy-MM-ddT value gives that
				// day at midnight local time.
				final StringTokenizer tokenizer = new StringTokenizer(localValue, "T");
				final String eventDate = tokenizer.nextToken();
				currentDay.setDate(dateFormat.parse(eventDate));
			} else if (localName.equalsIgnoreCase("EVENTCOUNT")) {
				currentDay.setCount(Integer.parseInt(localValue));
			}

			// Return buffer to empty
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e("CalendarMonthParser", "endElement", e);
		} finally {
			textBuffer.setLength(0);
		}

	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		try {
			if (localName.equalsIgnoreCase("DAY")) {
				currentDay = new DayEventCount();
				days.add(currentDay);
			}
		} catch (Exception e) {
			Log.e("CalendarMonthParser", "startElement", e);
		}
	}
}
