/*
 * Holds a page of place profiles: the JSON "data" array maps to Profile objects and "paging" maps
 * to a Paging. It also crosses a Parcel, and the constructor must read fields in the same order
 * writeToParcel writes them.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckinPlaces implements Parcelable {
	public static Parcelable.Creator<CheckinPlaces> CREATOR = new CheckinPlacesCreator();

	@SerializedName("data")private List<Profile> data;
	
	@SerializedName("paging")private Paging paging;

	/**
	 * Reads the list first and then paging, matching writeToParcel. readTypedList fills the new
	 * list in place.
	 */
	public CheckinPlaces(Parcel in) {
		data = new ArrayList<>();
		in.readTypedList(data, Profile.CREATOR);

		paging = in.readParcelable(getClass().getClassLoader());
	}

	public final List<Profile> getData() {
		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeTypedList(data);

		dest.writeParcelable(paging, 0);
	}

	public final void setPaging(Paging paging) {
		this.paging = paging;
	}

	/**
	 * Appends to the current list, so data must already be non-null.
	 */
	public final void addData(List<Profile> data) {
		this.data.addAll(data);
	}

	public final Paging getPaging() {
		return paging;
	}
}
