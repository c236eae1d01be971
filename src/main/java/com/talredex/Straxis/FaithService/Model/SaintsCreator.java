/*
 * Lets Android rebuild a Saints wrapper from a Parcel through its Parcel constructor; newArray
 * returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SaintsCreator implements Parcelable.Creator
{
	SaintsCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Saints(source);
	}

	public final Object[] newArray(int size) {
		return new Saints[size];
	}
}
