/*
 * Parcelable.Creator that rebuilds a VimeoFeed.VimeoItem through its Parcel constructor and
 * creates arrays of that type at the requested size.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class VimeoItemCreator implements Parcelable.Creator
{
	VimeoItemCreator() {
		super();
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new VimeoFeed.VimeoItem(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VimeoFeed.VimeoItem[size];
	}
}
