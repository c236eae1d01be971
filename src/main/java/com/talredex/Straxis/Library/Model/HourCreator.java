/*
 * Parcel creator that rebuilds Hour objects through the Hour parcel constructor and allocates Hour
 * arrays.
 */
package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class HourCreator implements Parcelable.Creator
{
  public final Hour createFromParcel(Parcel parcel)
  {
    return new Hour(parcel);
  }

  public final Hour[] newArray(int size)
  {
    return new Hour[size];
  }
}
