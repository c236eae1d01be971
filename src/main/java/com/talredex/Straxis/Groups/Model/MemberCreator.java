/*
 * Rebuilds Member objects from a Parcel for Android's Parcelable machinery by passing the parcel
 * straight to Member's parcel constructor.
 */
package com.talredex.Straxis.Groups.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Member Creator
 */
final class MemberCreator implements Parcelable.Creator<Member> {

	@Override
	public final Member createFromParcel(Parcel mParcel) {
		return new Member(mParcel);
	}

	@Override
	public final Member[] newArray(int sizeOz) {
		return new Member[sizeOz];
	}
}
