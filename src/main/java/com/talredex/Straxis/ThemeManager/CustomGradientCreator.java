/*
 * Parcelable creator that restores Themes.CustomTheme.CustomGradient objects with their Parcel
 * constructor and sizes typed arrays of them; CustomGradient.CREATOR points to it.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomGradientCreator implements Parcelable.Creator<Themes.CustomTheme.CustomGradient> {

	@Override
	public Themes.CustomTheme.CustomGradient createFromParcel(Parcel in) {
		return new Themes.CustomTheme.CustomGradient(in);
	}

	@Override
	public Themes.CustomTheme.CustomGradient[] newArray(int size) {
		return new Themes.CustomTheme.CustomGradient[size];
	}
}
