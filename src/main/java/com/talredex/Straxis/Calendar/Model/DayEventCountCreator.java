/*
 * Parcelable.Creator that rebuilds a DayEventCount through its Parcel constructor, and allocates
 * arrays of it.
 */
package com.talredex.Straxis.Calendar.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DayEventCountCreator implements Parcelable.Creator {
	
	@Override
	public final DayEventCount createFromParcel(Parcel in) {
	    return new DayEventCount(in);
	}
	
	@Override
	public final DayEventCount[] newArray(int size) {
	    return new DayEventCount[size];
	}
}
