package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Themes$CustomTheme$CustomString implements Parcelable {

	@SerializedName("id")
	private String stringId;

	@SerializedName("value")
	private String stringValue;

	/**
	 * Reads the id and then the value in the order writeToParcel writes them, so both must change
	 * together.
	 */
	public Themes$CustomTheme$CustomString(Parcel parcel) {
		stringId = parcel.readString();
		stringValue = parcel.readString();
	}

	public final String getStringId() {
		return stringId;
	}

	public final String getStringValue() {
		return stringValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(stringId);
		out.writeString(stringValue);
	}

	public static final Parcelable.Creator<Themes$CustomTheme$CustomString> CREATOR = new CustomStringCreator();
}
