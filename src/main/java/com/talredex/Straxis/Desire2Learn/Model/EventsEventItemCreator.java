/*
 * Rebuilds one Events.EventItem from a Parcel by calling its Parcel constructor, and makes
 * null-filled EventItem arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventsEventItemCreator implements Parcelable.Creator<Events.EventItem>
{

  @Override
  public final Events.EventItem createFromParcel(Parcel parcel)
  {
    return new Events.EventItem(parcel);
  }

  @Override
  public final Events.EventItem[] newArray(int size)
  {
    return new Events.EventItem[size];
  }

}
