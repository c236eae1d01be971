/*
 * Parcelable creator that rebuilds Themes.CustomTheme.CustomColor values through their Parcel
 * constructor and allocates typed arrays for them; CustomColor.CREATOR refers to it.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomColorCreator implements Parcelable.Creator<Themes.CustomTheme.CustomColor> {

	@Override
	public Themes.CustomTheme.CustomColor createFromParcel(Parcel in) {
		return new Themes.CustomTheme.CustomColor(in);
	}

	@Override
	public Themes.CustomTheme.CustomColor[] newArray(int size) {
		return new Themes.CustomTheme.CustomColor[size];
	}
}
