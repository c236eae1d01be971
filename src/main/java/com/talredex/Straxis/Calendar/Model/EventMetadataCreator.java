/*
 * Parcelable.Creator that rebuilds an EventMetadata through its Parcel constructor, and allocates
 * arrays of it.
 */
package com.talredex.Straxis.Calendar.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventMetadataCreator implements Parcelable.Creator {
	
	@Override
	public final EventMetadata createFromParcel(Parcel in) {
	    return new EventMetadata(in);
	}
	
	@Override
	public final EventMetadata[] newArray(int size) {
	    return new EventMetadata[size];
	}
}
