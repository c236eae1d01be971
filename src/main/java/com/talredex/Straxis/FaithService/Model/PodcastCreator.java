/*
 * Lets Android rebuild Podcast objects from a Parcel through the Podcast Parcel constructor;
 * newArray returns null-filled arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PodcastCreator implements Parcelable.Creator
{
	PodcastCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Podcast(source);
	}

	public final Object[] newArray(int size) {
		return new Podcast[size];
	}
}
