/*
 * Builds a list of Station objects from SAX events. Each STATION start creates a station named by
 * its City attribute. The end of each known child element sets its trimmed text on that station,
 * and the STATION end adds the station to the list. Element names must match exactly, ignoring
 * case, and errors are logged instead of thrown.
 */
package com.talredex.Straxis.Weather.parser;

import android.util.Log;

import com.talredex.Straxis.Weather.Model.Station;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class StationXmlHandler extends DefaultHandler {
	/**
	 * Created at the first start element, so getStations returns null if no element has been
	 * parsed.
	 */
	private List<Station> stations;

	private Station currentStation;
	private StringBuilder textBuffer = new StringBuilder();

	public final List<Station> getStations() {
		return this.stations;
	}

	public final void characters(char[] ch, int start, int length) {
		try {
			// append contents to buffer
			textBuffer.append(ch, start, length);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in characters()"
					+ "..." + e.toString());
		}
	}

	public final void endElement(String uri, String localName, String qName) {
		try {
			// get the text
			String text = textBuffer.toString().trim();
			if (localName.equalsIgnoreCase("TEMPERATURE")) {
				this.currentStation.setTemperature(text);
			} else if (localName.equalsIgnoreCase("RELATIVEHUMIDITY")) {
				this.currentStation.setRelativeHumidity(text);
			} else if (localName.equalsIgnoreCase("DEWPOINT")) {
				this.currentStation.setDewPoint(text);
			} else if (localName.equalsIgnoreCase("WINDSPEED")) {
				this.currentStation.setWindSpeed(text);
			} else if (localName.equalsIgnoreCase("SKYIMAGE")) {
				this.currentStation.setSkyImage(text);
			} else if (localName.equalsIgnoreCase("HEATINDEX")) {
				this.currentStation.setHeatIndex(text);
			} else if (localName.equalsIgnoreCase("WINDCHILL")) {
				this.currentStation.setWindChill(text);
			} else if (localName.equalsIgnoreCase("STATION")) {
				// A station joins the list only at its end tag, after its child fields have been
				// set.
				stations.add(this.currentStation);
			}

			// text buffer to be cleared
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in endElement()" + "..."
					+ e.toString());
		}
	}

	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		try {
			if (stations == null) {
				stations = new ArrayList();
			}
			if (localName.equalsIgnoreCase("STATION")) {
				this.currentStation = new Station();
				// Attributes.getValue returns null when there is no City attribute, so the city is
				// then null.
				this.currentStation.setCity(attributes.getValue("City"));
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in startElement()"
					+ "..." + e.toString());
		}
	}
}
