/*
 * Holds the Reading list that Gson reads from the JSON key "reading". It parcels by writing only
 * that list with writeTypedList.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Readings implements Parcelable
{
	public static final Parcelable.Creator<Readings> CREATOR = new ReadingsCreator();
	@SerializedName("reading")
	public List<Reading> readings = new ArrayList<Reading>();

	public Readings() {
	}

	/**
	 * Fills the initializer-created list through Reading.CREATOR, so the read must match
	 * writeToParcel's single list write.
	 */
	public Readings(Parcel source) {
		source.readTypedList(this.readings, Reading.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public final List<Reading> getReadings() {
		return this.readings;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.readings);
	}
}
