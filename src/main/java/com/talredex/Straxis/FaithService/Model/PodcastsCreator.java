/*
 * Lets Android rebuild a Podcasts wrapper from a Parcel through its Parcel constructor; newArray
 * returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PodcastsCreator implements Parcelable.Creator
{
	PodcastsCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Podcasts(source);
	}

	public final Object[] newArray(int size) {
		return new Podcasts[size];
	}
}
