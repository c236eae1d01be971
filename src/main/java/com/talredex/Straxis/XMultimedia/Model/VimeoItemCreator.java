package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for VimeoFeed.VimeoItem from a Parcel. newArray returns a typed VimeoItem[].
 */
final class VimeoItemCreator implements Parcelable.Creator
{
	VimeoItemCreator() {
		super();
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		final VimeoFeed.VimeoItem item = new VimeoFeed.VimeoItem(source);
		return item;
	}

	@Override
	public final Object[] newArray(int size) {
		return new VimeoFeed.VimeoItem[size];
	}
}
