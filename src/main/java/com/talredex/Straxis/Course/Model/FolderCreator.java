/*
 * Rebuilds Folder objects from a Parcel through the Parcel constructor, and makes typed Folder
 * arrays.
 */
package com.talredex.Straxis.Course.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class FolderCreator implements Parcelable.Creator<Folder> {
	@Override
	public final Folder createFromParcel(Parcel in) {
		return new Folder(in);
	}

	@Override
	public final Folder[] newArray(int size) {
		return new Folder[size];
	}
}
