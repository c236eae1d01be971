/*
 * Rebuilds a Station from a Parcel and creates typed Station arrays, as Parcelable.Creator
 * requires for unparceling.
 */
package com.talredex.Straxis.Weather.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class StationCreator implements Parcelable.Creator
{

    StationCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new Station(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new Station[i];
    }
}
