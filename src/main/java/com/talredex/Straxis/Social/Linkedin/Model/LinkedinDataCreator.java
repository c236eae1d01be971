/*
 * Parcelable creator that rebuilds LinkedinData objects from a Parcel and allocates typed
 * LinkedinData arrays when unparcelling arrays.
 */
package com.talredex.Straxis.Social.Linkedin.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class LinkedinDataCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new LinkedinData(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return new LinkedinData[paramInt];
  }
}
