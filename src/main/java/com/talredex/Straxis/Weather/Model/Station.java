/*
 * Holds one station's current readings as plain strings and carries them between Android
 * components as a Parcelable. No value is parsed or checked, so null or empty text passes through
 * as is. The parcel layout is positional: writeToParcel writes the eight fields in a fixed order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.talredex.Straxis.Weather.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current conditions of one weather station (STATION): city, temperature, humidity, dew point,
 * wind, sky icon code (65..116), heat index and wind chill.
 */
public class Station implements Parcelable {
	/**
	 * Android finds this field by name when it rebuilds a Station from a Parcel.
	 */
	public static final Parcelable.Creator<Station> CREATOR = new StationCreator();

	private String city;
	private String temperature;
	private String relativeHumidity;
	private String dewPoint;
	private String windSpeed;
	private String skyImage;
	private String heatIndex;
	private String windChill;

	public Station() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them. Adding, removing or reordering a
	 * field in one method but not the other shifts every later value into the wrong field.
	 */
	public Station(Parcel source) {
		city = source.readString();
		temperature = source.readString();
		relativeHumidity = source.readString();
		dewPoint = source.readString();
		windSpeed = source.readString();
		skyImage = source.readString();
		heatIndex = source.readString();
		windChill = source.readString();
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getTemperature() {
		return temperature;
	}

	public final void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public final String getRelativeHumidity() {
		return relativeHumidity;
	}

	public final void setRelativeHumidity(String relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}

	public final String getDewPoint() {
		return dewPoint;
	}

	public final void setDewPoint(String dewPoint) {
		this.dewPoint = dewPoint;
	}

	public final String getWindSpeed() {
		return windSpeed;
	}

	public final void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public final String getSkyImage() {
		return skyImage;
	}

	public final void setSkyImage(String skyImage) {
		this.skyImage = skyImage;
	}

	public final String getHeatIndex() {
		return heatIndex;
	}

	public final void setHeatIndex(String heatIndex) {
		this.heatIndex = heatIndex;
	}

	public final String getWindChill() {
		return windChill;
	}

	public final void setWindChill(String windChill) {
		this.windChill = windChill;
	}

	@Override
	public int describeContents() {
		// Zero says the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeString(temperature);
		dest.writeString(relativeHumidity);
		dest.writeString(dewPoint);
		dest.writeString(windSpeed);
		dest.writeString(skyImage);
		dest.writeString(heatIndex);
		dest.writeString(windChill);
	}
}
