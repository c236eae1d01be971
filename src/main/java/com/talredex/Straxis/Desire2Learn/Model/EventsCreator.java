/*
 * Rebuilds an Events page from a Parcel through its Parcel constructor, and makes null-filled
 * Events arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventsCreator implements Parcelable.Creator<Events>
{

  @Override
  public final Events createFromParcel(Parcel parcel)
  {
    return new Events(parcel);
  }

  @Override
  public final Events[] newArray(int size)
  {
    return new Events[size];
  }

}
