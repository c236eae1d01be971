/*
 * Rebuilds Dining objects from a Parcel through the Dining(Parcel) constructor, and allocates
 * Dining arrays of the requested size.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiningCreator implements Parcelable.Creator {
	@Override
	public Dining createFromParcel(Parcel in) {
		return new Dining(in);
	}
	
	@Override
	public Dining[] newArray(int size) {
		return new Dining[size];
	}
}
