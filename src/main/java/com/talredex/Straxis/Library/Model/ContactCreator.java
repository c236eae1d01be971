/*
 * Parcel creator that rebuilds Contact objects through the Contact parcel constructor and
 * allocates Contact arrays.
 */
package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactCreator implements Parcelable.Creator
{
  public final Contact createFromParcel(Parcel parcel)
  {
    return new Contact(parcel);
  }

  public final Contact[] newArray(int size)
  {
    return new Contact[size];
  }
}
