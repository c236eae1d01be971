/*
 * Parcelable factory that rebuilds a MapFeed through its Parcel constructor and allocates MapFeed
 * arrays of the requested size.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class MapFeedCreator implements Parcelable.Creator
{
	@Override
    public MapFeed createFromParcel(Parcel in) {
            return new MapFeed(in); 
    }

    @Override
    public MapFeed[] newArray(int size) {
            return new MapFeed[size];
    } 
}
