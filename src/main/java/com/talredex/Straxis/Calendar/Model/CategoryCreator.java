/*
 * Parcelable.Creator that rebuilds a Category by passing the parcel to Category's Parcel
 * constructor, and allocates arrays of it.
 */
package com.talredex.Straxis.Calendar.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator {
	
	@Override
	public final Category createFromParcel(Parcel in) {
	    return new Category(in);
	}
	
	@Override
	public final Category[] newArray(int size) {
	    return new Category[size];
	}
}
