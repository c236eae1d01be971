/*
 * Lets Android rebuild Reading objects from a Parcel through the Reading Parcel constructor;
 * newArray returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReadingCreator implements Parcelable.Creator
{
	ReadingCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Reading(source);
	}

	public final Object[] newArray(int size) {
		return new Reading[size];
	}
}
