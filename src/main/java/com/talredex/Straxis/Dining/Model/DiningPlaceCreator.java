/*
 * Rebuilds Dining.DiningPlace objects from a Parcel through the DiningPlace(Parcel) constructor,
 * and allocates DiningPlace arrays of the requested size.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiningPlaceCreator implements Parcelable.Creator {
	@Override
	public Dining.DiningPlace createFromParcel(Parcel in) {
		return new Dining.DiningPlace(in);
	}
	
	@Override
	public Dining.DiningPlace[] newArray(int size) {
		return new Dining.DiningPlace[size];
	}
}
