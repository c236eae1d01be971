/*
 * Lets Android rebuild a Prayers wrapper from a Parcel through its Parcel constructor; newArray
 * returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PrayersCreator implements Parcelable.Creator {
	PrayersCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Prayers(source);
	}

	public final Object[] newArray(int size) {
		return new Prayers[size];
	}
}
