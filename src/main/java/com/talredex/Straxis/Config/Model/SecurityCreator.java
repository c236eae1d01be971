/*
 * Rebuilds Security from a Parcel through its Parcel constructor and allocates Security arrays for
 * Android's unparceling process.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SecurityCreator implements Parcelable.Creator<Security> {
	public Security createFromParcel (Parcel in) {
		return new Security(in);
	}
	
	public Security[] newArray (int size) {
		return new Security[size];
	}
}
