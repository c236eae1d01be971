/*
 * Parcelable.Creator that rebuilds a VimeoFeed through its Parcel constructor and creates
 * VimeoFeed arrays of the requested size.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class VimeoFeedCreator implements Parcelable.Creator
{
	VimeoFeedCreator() {
		super();
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new VimeoFeed(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VimeoFeed[size];
	}
}
