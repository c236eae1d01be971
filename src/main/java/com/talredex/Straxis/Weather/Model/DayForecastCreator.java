/*
 * Rebuilds a DayForecast from a Parcel and creates typed DayForecast arrays, as Parcelable.Creator
 * requires for unparceling.
 */
package com.talredex.Straxis.Weather.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DayForecastCreator implements Parcelable.Creator
{

    DayForecastCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new DayForecast(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new DayForecast[i];
    }
}
