/*
 * Parcelable factory that rebuilds a MapFeed$Buildings through its Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class MapFeedBuildingsCreator implements Parcelable.Creator
{
	@Override
    public MapFeed$Buildings createFromParcel(Parcel in) {
            return new MapFeed$Buildings(in); 
    }

    @Override
    public MapFeed$Buildings[] newArray(int size) {
            return new MapFeed$Buildings[size];
    } 
}
