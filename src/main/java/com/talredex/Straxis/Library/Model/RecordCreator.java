/*
 * Parcel creator that rebuilds Record objects through the Record parcel constructor and allocates
 * Record arrays.
 */
package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecordCreator implements Parcelable.Creator
{
  public final Record createFromParcel(Parcel parcel)
  {
    return new Record(parcel);
  }

  public final Record[] newArray(int size)
  {
    return new Record[size];
  }
}
