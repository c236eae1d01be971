/*
 * Parcelable.Creator for Direction: createFromParcel passes the parcel to Direction's Parcel
 * constructor, and newArray makes null-filled arrays.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DirectionCreator
  implements Parcelable.Creator<Direction>
{
  @Override
  public final Direction createFromParcel(Parcel parcel)
  {
    return new Direction(parcel);
  }

  @Override
  public final Direction[] newArray(int size)
  {
    return new Direction[size];
  }
}
