package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds each Schedule.Groups through its Parcel constructor; newArray leaves entries null.
 */
final class GroupsCreator implements Parcelable.Creator
{
	GroupsCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Schedule.Groups(source);
	}

	public final Object[] newArray(int size) {
		return new Schedule.Groups[size];
	}
}
