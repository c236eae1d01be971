/*
 * Lets Android rebuild a Bible from a Parcel through its Parcel constructor; newArray returns
 * null-filled Bible arrays.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class BibleCreator implements Parcelable.Creator
{
	BibleCreator() {
	}

	public final Object createFromParcel(Parcel source) {
		return new Bible(source);
	}

	public final Object[] newArray(int size) {
		return new Bible[size];
	}
}
