/*
 * Rebuilds Group objects from a Parcel for Android's Parcelable machinery by passing the parcel to
 * Group's package-private parcel constructor.
 */
package com.talredex.Straxis.Groups.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator implements Parcelable.Creator<Group> {

	@Override
	public final Group createFromParcel(Parcel mParcel) {
		return new Group(mParcel) ;
	}

	@Override
	public final Group[] newArray(int sizeOz) {
		return new Group[sizeOz];
	}
}
