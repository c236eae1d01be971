package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Bible.BookGroup.CREATOR, building each group through its Parcel constructor.
 */
final class BookGroupCreator implements Parcelable.Creator
{
	BookGroupCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Bible.BookGroup(source);
	}

	public final Object[] newArray(int size) {
		return new Bible.BookGroup[size];
	}
}
