package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds each Schedule.GroupTimes through its Parcel constructor; newArray leaves all entries
 * null.
 */
final class GroupTimesCreator implements Parcelable.Creator
{
	GroupTimesCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Schedule.GroupTimes(source);
	}

	public final Object[] newArray(int size) {
		return new Schedule.GroupTimes[size];
	}
}
