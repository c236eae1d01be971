package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a VimeoFeed from a Parcel. newArray returns a VimeoFeed[].
 */
final class VimeoFeedCreator implements Parcelable.Creator
{
	VimeoFeedCreator() {
		super();
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		final VimeoFeed feed = new VimeoFeed(source);
		return feed;
	}

	@Override
	public final Object[] newArray(int size) {
		return new VimeoFeed[size];
	}
}
