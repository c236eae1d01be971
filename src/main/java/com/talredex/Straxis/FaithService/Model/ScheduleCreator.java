/*
 * Lets Android rebuild a Schedule from a Parcel through the Schedule Parcel constructor; newArray
 * returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ScheduleCreator implements Parcelable.Creator
{
	ScheduleCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Schedule(source);
	}

	public final Object[] newArray(int size) {
		return new Schedule[size];
	}
}
