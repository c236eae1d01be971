/*
 * Rebuilds one Events.Location from a Parcel through its Parcel constructor, and makes null-filled
 * Location arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventsLocationCreator implements Parcelable.Creator<Events.Location>
{

  @Override
  public final Events.Location createFromParcel(Parcel parcel)
  {
    return new Events.Location(parcel);
  }

  @Override
  public final Events.Location[] newArray(int size)
  {
    return new Events.Location[size];
  }

}
