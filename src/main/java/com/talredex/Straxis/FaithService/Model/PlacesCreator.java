package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds each Schedule.Places through its Parcel constructor; newArray leaves entries null.
 */
final class PlacesCreator implements Parcelable.Creator
{
	PlacesCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Schedule.Places(source);
	}

	public final Object[] newArray(int size) {
		return new Schedule.Places[size];
	}
}
