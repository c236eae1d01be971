/*
 * Lets Android rebuild Prayer objects from a Parcel through the Prayer Parcel constructor;
 * newArray returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PrayerCreator implements Parcelable.Creator
{
	PrayerCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Prayer(source);
	}

	public final Object[] newArray(int size) {
		return new Prayer[size];
	}
}
