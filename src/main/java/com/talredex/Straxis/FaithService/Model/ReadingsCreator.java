/*
 * Lets Android rebuild a Readings wrapper from a Parcel through its Parcel constructor; newArray
 * returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReadingsCreator implements Parcelable.Creator {
	ReadingsCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Readings(source);
	}

	public final Object[] newArray(int size) {
		return new Readings[size];
	}
}
