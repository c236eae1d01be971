/*
 * Parcelable creator that rebuilds Themes.CustomTheme.CustomString entries through their Parcel
 * constructor and makes typed arrays; CustomString.CREATOR uses it.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomStringCreator implements Parcelable.Creator<Themes.CustomTheme.CustomString> {

	@Override
	public Themes.CustomTheme.CustomString createFromParcel(Parcel in) {
		return new Themes.CustomTheme.CustomString(in);
	}

	@Override
	public Themes.CustomTheme.CustomString[] newArray(int size) {
		return new Themes.CustomTheme.CustomString[size];
	}
}
