package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Bible.Chapter.CREATOR; newArray returns an array whose entries are all null.
 */
final class ChapterCreator implements Parcelable.Creator {
	ChapterCreator() {}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new Bible.Chapter(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Bible.Chapter[size];
	}
}
