/*
 * Holds the Prayer list that Gson reads from the JSON key "prayers". It parcels by writing only
 * that list with writeTypedList.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Prayers implements Parcelable
{
	public static final Parcelable.Creator<Prayers> CREATOR = new PrayersCreator();
	@SerializedName("prayers")
	public List<Prayer> prayers = new ArrayList<Prayer>();

	public Prayers() {
	}

	/**
	 * Fills the initializer-created list through Prayer.CREATOR, so the read must match
	 * writeToParcel's single list write.
	 */
	public Prayers(Parcel source) {
		source.readTypedList(this.prayers, Prayer.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public final List<Prayer> getPrayers() {
		return this.prayers;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.prayers);
	}
}
