/*
 * Creator behind SearchData.CREATOR. It restores a SearchData through its Parcel constructor and
 * allocates SearchData arrays.
 */
package com.talredex.Straxis.Admissions.Counselor.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchDataCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new SearchData(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SearchData[size];
  }

}
