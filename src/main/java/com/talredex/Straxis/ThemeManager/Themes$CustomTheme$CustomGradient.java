package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Themes$CustomTheme$CustomGradient implements Parcelable {

	@SerializedName("id")
	private String gradientId;

	@SerializedName("value")
	private String gradientValue;

	/**
	 * Reads the id and then the value in the order writeToParcel writes them, so both must change
	 * together.
	 */
	public Themes$CustomTheme$CustomGradient(Parcel in) {
		gradientId = in.readString();
		gradientValue = in.readString();
	}

	public final String getGradientId() {
		return gradientId;
	}

	public final String getGradientValue() {
		return gradientValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(gradientId);
		out.writeString(gradientValue);
	}

	public static final Parcelable.Creator<Themes$CustomTheme$CustomGradient> CREATOR = new CustomGradientCreator();
}
