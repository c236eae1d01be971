package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Themes implements Parcelable {

	@SerializedName("Theme")
	private Themes$CustomTheme theme = new Themes$CustomTheme();

	@SerializedName("default")
	private int defaultIndex = 0;

	public Themes() {
	}

	/**
	 * Reads theme and then defaultIndex, the order writeToParcel writes them, so both methods must
	 * change together.
	 */
	public Themes(Parcel parcel) {
		theme = parcel.readParcelable(getClass().getClassLoader());
		defaultIndex = parcel.readInt();
	}

	public final Themes$CustomTheme getTheme() {
		return theme;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(theme, 0);
		out.writeInt(defaultIndex);
	}

	public static final Parcelable.Creator<Themes> CREATOR = new ThemesCreator();
}
