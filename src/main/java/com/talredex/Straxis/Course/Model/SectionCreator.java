/*
 * Rebuilds Section objects from a Parcel through the Parcel constructor, and makes typed Section
 * arrays.
 */
package com.talredex.Straxis.Course.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SectionCreator implements Parcelable.Creator<Section> {
	@Override
	public final Section createFromParcel(Parcel in) {
		return new Section(in);
	}

	@Override
	public final Section[] newArray(int size) {
		return new Section[size];
	}
}
