/*
 * Parcelable.Creator for Campus: createFromParcel defers to the Parcel constructor, and newArray
 * returns a null-filled array of the given size.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CampusCreator
  implements Parcelable.Creator<Campus>
{
  @Override
  public final Campus createFromParcel(Parcel paramParcel)
  {
    return new Campus(paramParcel);
  }

  @Override
  public final Campus[] newArray(int paramInt)
  {
    return new Campus[paramInt];
  }
}
