package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Bible.Book.CREATOR, building each book through its Parcel constructor.
 */
final class BookCreator implements Parcelable.Creator {
	BookCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Bible.Book(source);
	}

	public final Object[] newArray(int size) {
		return new Bible.Book[size];
	}
}
