/*
 * Lets Android rebuild Saint objects from a Parcel through the Saint Parcel constructor; newArray
 * returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SaintCreator implements Parcelable.Creator
{
	SaintCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Saint(source);
	}

	public final Object[] newArray(int size) {
		return new Saint[size];
	}
}
