/*
 * Parcelable creator behind Themes.CREATOR; it rebuilds a Themes through its Parcel constructor.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemesCreator implements Parcelable.Creator<Themes> {

	@Override
	public Themes createFromParcel(Parcel in) {
		return new Themes(in);
	}

	@Override
	public Themes[] newArray(int size) {
		return new Themes[size];
	}
}
