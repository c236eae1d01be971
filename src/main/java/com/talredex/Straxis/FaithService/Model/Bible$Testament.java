package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A named testament holding its book groups; the root Bible lists these.
 */
public class Bible$Testament implements Parcelable {
	public static final Parcelable.Creator<Bible$Testament> CREATOR = new TestamentCreator();
	@SerializedName("Testament")
	private String		  name;
	@SerializedName("BookGroups")
	public List<Bible$BookGroup> bookGroups = new ArrayList<Bible$BookGroup>();

	public Bible$Testament() {
	}
	
	public Bible$Testament(Parcel source) {
		// Name first, then book groups, mirroring writeToParcel; readTypedList appends into the
		// list the field initializer created.
		name = source.readString();
		source.readTypedList(bookGroups, Bible$BookGroup.CREATOR);
	}

	public int describeContents() {
		return hashCode();
	}

	public final List<Bible$BookGroup> getBookGroups() {
		return bookGroups;
	}

	public final String getName() {
		return name;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeTypedList(bookGroups);
	}
}
