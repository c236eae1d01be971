/*
 * Rebuilds Balance objects from a Parcel through the Balance(Parcel) constructor, and allocates
 * Balance arrays of the requested size.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class BalanceCreator implements Parcelable.Creator {
	@Override
	public Balance createFromParcel(Parcel in) {
		return new Balance(in);
	}
	
	@Override
	public Balance[] newArray(int size) {
		return new Balance[size];
	}
}
