/*
 * Parcelable.Creator for Roster: builds a Roster through its Parcel constructor and makes
 * null-filled arrays.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class RosterCreator
  implements Parcelable.Creator<Roster>
{
  @Override
  public final Roster createFromParcel(Parcel parcel)
  {
    return new Roster(parcel);
  }

  @Override
  public final Roster[] newArray(int size)
  {
    return new Roster[size];
  }
}
