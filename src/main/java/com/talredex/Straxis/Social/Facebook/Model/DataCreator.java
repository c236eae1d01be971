/*
 * Raw Parcelable creator for Data: createFromParcel calls the Parcel constructor, and newArray
 * returns a Data array of the requested size.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel in) {
		return new Data(in);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new Data[size];
	}
}
