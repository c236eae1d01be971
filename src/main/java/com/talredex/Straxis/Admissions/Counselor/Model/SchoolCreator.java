/*
 * Parcelable creator that rebuilds a School from a Parcel and allocates typed School arrays for
 * unparceling.
 */
package com.talredex.Straxis.Admissions.Counselor.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SchoolCreator implements Parcelable.Creator
{

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new School(parcel);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new School[size];
  }
}
