/*
 * Parcelable factory that rebuilds a Campus through its Parcel constructor and allocates Campus
 * arrays of the requested size.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CampusCreator implements Parcelable.Creator
{
	@Override
    public Campus createFromParcel(Parcel in) {
            return new Campus(in); 
    }

    @Override
    public Campus[] newArray(int size) {
            return new Campus[size];
    } 
}
