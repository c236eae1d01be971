package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Themes$CustomTheme$CustomColor implements Parcelable {

	@SerializedName("id")
	private String colorId;

	@SerializedName("value")
	private String colorValue;
	
	/**
	 * Reads the id and then the value, matching writeToParcel; either string may be null.
	 */
	public Themes$CustomTheme$CustomColor(Parcel parcel) {
		colorId = parcel.readString();
		colorValue = parcel.readString();
	}

	public final String getColorValue() {
		return colorValue;
	}

	/**
	 * ThemeLoader.applyTheme uses this to replace a reference to another color's id with that
	 * color's value.
	 */
	public final void setColorValue(String colorValue) {
		this.colorValue = colorValue;
	}

	public final String getColorId() {
		return colorId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(colorId);
		out.writeString(colorValue);
	}

	public static final Parcelable.Creator<Themes$CustomTheme$CustomColor> CREATOR = new CustomColorCreator();
}
