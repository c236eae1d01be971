package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an Hour.Line from a parcel through its parcel constructor.
 */
final class HourLineCreator implements Parcelable.Creator
{
  public final Hour.Line createFromParcel(Parcel parcel)
  {
    return new Hour.Line(parcel);
  }

  public final Hour.Line[] newArray(int size)
  {
    return new Hour.Line[size];
  }
}
