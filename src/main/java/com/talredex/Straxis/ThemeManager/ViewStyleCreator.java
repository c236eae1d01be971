/*
 * Parcelable creator for Themes.CustomTheme.ViewStyle, used as ViewStyle.CREATOR, that calls the
 * Parcel constructor and makes typed arrays.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

final class ViewStyleCreator implements Parcelable.Creator<Themes.CustomTheme.ViewStyle> {

	@Override
	public Themes.CustomTheme.ViewStyle createFromParcel(Parcel in) {
		return new Themes.CustomTheme.ViewStyle(in);
	}

	@Override
	public Themes.CustomTheme.ViewStyle[] newArray(int size) {
		return new Themes.CustomTheme.ViewStyle[size];
	}
}
