/*
 * Parcelable creator for Themes.CustomTheme, wired into CustomTheme.CREATOR, that delegates to the
 * Parcel constructor.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomThemeCreator implements Parcelable.Creator<Themes.CustomTheme> {

	@Override
	public Themes.CustomTheme createFromParcel(Parcel in) {
		return new Themes.CustomTheme(in);
	}

	@Override
	public Themes.CustomTheme[] newArray(int size) {
		return new Themes.CustomTheme[size];
	}
}
