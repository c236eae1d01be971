/*
 * Rebuilds a Discussions from a Parcel by calling its Parcel constructor, and makes null-filled
 * Discussions arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscussionsCreator implements Parcelable.Creator<Discussions>
{

  @Override
  public final Discussions createFromParcel(Parcel parcel)
  {
    return new Discussions(parcel);
  }

  @Override
  public final Discussions[] newArray(int size)
  {
    return new Discussions[size];
  }

}
