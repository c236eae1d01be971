/*
 * Holds one forecast day as ten strings, kept as given with no parsing or checks, and carries it
 * between Android components as a Parcelable. writeToParcel writes the fields in one fixed order
 * and the Parcel constructor reads them back in that same order; CREATOR is the static field
 * Android looks up to rebuild instances from a Parcel.
 */
package com.talredex.Straxis.Weather.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of a station's forecast (DAYn): date (YYYYMMDD), day of week, high/low in F and C,
 * chance of rain, sky icon code, sunrise and sunset.
 */
public class DayForecast implements Parcelable {
	/**
	 * Must stay public, static and named CREATOR, as the Parcelable contract requires for
	 * unparcelling.
	 */
	public static final Parcelable.Creator<DayForecast> CREATOR = new DayForecastCreator();

	private String validDate;
	private String dayOfWeek;
	private String highTempF;
	private String lowTempF;
	private String highTempC;
	private String lowTempC;
	private String precipChance;
	private String skyImage;
	private String sunrise;
	private String sunset;

	/**
	 * Empty record for building with setters; every field starts null.
	 */
	public DayForecast() {
	}

	/**
	 * Reads the ten strings in writeToParcel's order; adding, removing or reordering a field in
	 * one place without the other shifts every later value into the wrong field. Null fields come
	 * back null, since Parcel's string methods carry null.
	 */
	public DayForecast(Parcel source) {
		validDate = source.readString();
		dayOfWeek = source.readString();
		highTempF = source.readString();
		lowTempF = source.readString();
		highTempC = source.readString();
		lowTempC = source.readString();
		precipChance = source.readString();
		skyImage = source.readString();
		sunrise = source.readString();
		sunset = source.readString();
	}

	public final String getValidDate() {
		return validDate;
	}

	public final void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public final String getDayOfWeek() {
		return dayOfWeek;
	}

	public final void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public final String getHighTempF() {
		return highTempF;
	}

	public final void setHighTempF(String highTempF) {
		this.highTempF = highTempF;
	}

	public final String getLowTempF() {
		return lowTempF;
	}

	public final void setLowTempF(String lowTempF) {
		this.lowTempF = lowTempF;
	}

	public final String getHighTempC() {
		return highTempC;
	}

	public final void setHighTempC(String highTempC) {
		this.highTempC = highTempC;
	}

	public final String getLowTempC() {
		return lowTempC;
	}

	public final void setLowTempC(String lowTempC) {
		this.lowTempC = lowTempC;
	}

	public final String getPrecipChance() {
		return precipChance;
	}

	public final void setPrecipChance(String precipChance) {
		this.precipChance = precipChance;
	}

	public final String getSkyImage() {
		return skyImage;
	}

	public final void setSkyImage(String skyImage) {
		this.skyImage = skyImage;
	}

	public final String getSunrise() {
		return sunrise;
	}

	public final void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public final String getSunset() {
		return sunset;
	}

	public final void setSunset(String sunset) {
		this.sunset = sunset;
	}

	@Override
	public int describeContents() {
		// 0 because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor; the flags are not used.
		dest.writeString(validDate);
		dest.writeString(dayOfWeek);
		dest.writeString(highTempF);
		dest.writeString(lowTempF);
		dest.writeString(highTempC);
		dest.writeString(lowTempC);
		dest.writeString(precipChance);
		dest.writeString(skyImage);
		dest.writeString(sunrise);
		dest.writeString(sunset);
	}
}
