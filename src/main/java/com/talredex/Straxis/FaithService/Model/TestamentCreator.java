package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Bible.Testament.CREATOR, building each testament through its Parcel constructor.
 */
final class TestamentCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new Bible.Testament(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Bible.Testament[size];
	}
}
