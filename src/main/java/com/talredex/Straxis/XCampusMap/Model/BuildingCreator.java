/*
 * Parcelable factory that rebuilds a Building through its Parcel constructor and allocates
 * Building arrays of the requested size.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class BuildingCreator implements Parcelable.Creator
{
	@Override
    public Building createFromParcel(Parcel in) {
            return new Building(in); 
    }

    @Override
    public Building[] newArray(int size) {
            return new Building[size];
    } 
}
