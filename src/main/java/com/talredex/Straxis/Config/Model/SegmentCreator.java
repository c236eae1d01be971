/*
 * Rebuilds Segment from a Parcel through its Parcel constructor and allocates Segment arrays for
 * Android's unparceling.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SegmentCreator implements Parcelable.Creator<Segment> {
	public Segment createFromParcel (Parcel in) {
		return new Segment(in);
	}
	
	public Segment[] newArray (int size) {
		return new Segment[size];
	}
}
