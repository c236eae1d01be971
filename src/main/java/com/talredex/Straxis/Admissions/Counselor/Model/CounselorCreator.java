/*
 * Parcelable creator that rebuilds a Counselor from a Parcel and allocates typed Counselor arrays
 * for unparceling.
 */
package com.talredex.Straxis.Admissions.Counselor.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CounselorCreator implements Parcelable.Creator
{

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new Counselor(parcel);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new Counselor[size];
  }
}
