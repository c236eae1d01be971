package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Roster.Point through its Parcel constructor. newArray returns an array of the
 * requested size filled with nulls.
 */
final class PointCreator
  implements Parcelable.Creator<Roster.Point>
{
  @Override
  public final Roster.Point createFromParcel(Parcel parcel)
  {
    return new Roster.Point(parcel);
  }

  @Override
  public final Roster.Point[] newArray(int size)
  {
    return new Roster.Point[size];
  }
}
