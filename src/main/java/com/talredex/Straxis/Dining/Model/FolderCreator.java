/*
 * Rebuilds Dining.Folder objects from a Parcel through the Folder(Parcel) constructor, and
 * allocates Folder arrays of the requested size.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class FolderCreator implements Parcelable.Creator {
	@Override
	public Dining.Folder createFromParcel(Parcel in) {
		return new Dining.Folder(in);
	}
	
	@Override
	public Dining.Folder[] newArray(int size) {
		return new Dining.Folder[size];
	}
}
