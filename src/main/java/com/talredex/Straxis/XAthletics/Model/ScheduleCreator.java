/*
 * Parcelable.Creator for Schedule, rebuilding it through the Parcel constructor and making
 * null-filled arrays of a given size.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ScheduleCreator
  implements Parcelable.Creator<Schedule>
{
  @Override
  public final Schedule createFromParcel(Parcel parcel)
  {
    return new Schedule(parcel);
  }

  @Override
  public final Schedule[] newArray(int size)
  {
    return new Schedule[size];
  }
}
