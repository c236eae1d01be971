/*
 * Collects forecasts from SAX events into a list of day lists, one list per FORECAST element. A
 * FORECAST start creates a new day list, and each new DAYn start adds a DayForecast that later
 * field elements write to. At the end of each field element, its trimmed text is set on that day.
 * The FORECAST end stores the day list and resets the day counter, and getForecasts returns the
 * lists in document order.
 */
package com.talredex.Straxis.Weather.parser;

import android.util.Log;

import com.talredex.Straxis.Weather.Model.DayForecast;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ForecastXmlHandler extends DefaultHandler {
	private List<DayForecast> dayList;

	private DayForecast currentDay;
	/**
	 * Gathers character chunks, because SAX may deliver one element's text over several calls. It
	 * is cleared at every end tag.
	 */
	private StringBuilder textBuffer = new StringBuilder();
	private ArrayList<List<DayForecast>> forecastDays = new ArrayList();
	/**
	 * Number of days created so far in the current FORECAST.
	 */
	private int dayIndex = 0;

	public final ArrayList<List<DayForecast>> getForecasts() {
		return this.forecastDays;
	}

	public final void characters(char[] ch, int start, int length) {
		try {
			// append contents to buffer
			textBuffer.append(ch, start, length);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :raised in characters()"
					+ "..." + e.toString());
		}
	}

	/**
	 * Names are matched with contains and the first match wins, so the order matters when a name
	 * holds more than one pattern. FORECAST is matched exactly, as at its start tag.
	 */
	public final void endElement(String uri, String localName, String qName) {
		try {
			// get the text
			String text = textBuffer.toString().trim();
			if (localName.contains("FCST_VALID_DAY")) {
				this.currentDay.setValidDate(text);
			} else if (localName.contains("DOW")) {
				this.currentDay.setDayOfWeek(text);
			} else if (localName.contains("HITMPF")) {
				this.currentDay.setHighTempF(text);
			} else if (localName.contains("LOTMPF")) {
				this.currentDay.setLowTempF(text);
			} else if (localName.contains("HITMPC")) {
				this.currentDay.setHighTempC(text);
			} else if (localName.contains("LOTMPC")) {
				this.currentDay.setLowTempC(text);
			} else if (localName.contains("POP")) {
				this.currentDay.setPrecipChance(text);
			} else if (localName.contains("SKY24")) {
				this.currentDay.setSkyImage(text);
			} else if (localName.contains("SUNRISE")) {
				this.currentDay.setSunrise(text);
			} else if (localName.contains("SUNSET")) {
				this.currentDay.setSunset(text);
			} else if (localName.equals("FORECAST")) {
				this.dayIndex = 0;
				forecastDays.add(dayList);
			}

			// text buffer to be cleared
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in startElement()"
					+ "..." + e.toString());
			textBuffer.setLength(0);
		}
	}

	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("FORECAST")) {
			dayList = new ArrayList();
		}
		// Only the fourth character of the name is read as the day number. A day is created only
		// when that number exceeds dayIndex, and dayIndex then rises by one. So a repeated DAY1 is
		// skipped, and DAY3 straight after DAY1 still adds a day but leaves dayIndex at 2.
		if ((localName.startsWith("DAY"))
				&& (Integer.parseInt(localName.substring(3, 4)) > this.dayIndex)) {
			currentDay = new DayForecast();
			this.dayList.add(currentDay);
			this.dayIndex += 1;
		}
	}
}
