/*
 * Rebuilds a Classlist from a Parcel through its Parcel constructor, and makes null-filled
 * Classlist arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ClasslistCreator implements Parcelable.Creator<Classlist>
{

  @Override
  public final Classlist createFromParcel(Parcel parcel)
  {
    return new Classlist(parcel);
  }

  @Override
  public final Classlist[] newArray(int size)
  {
    return new Classlist[size];
  }

}
