/*
 * Rebuilds Identitiy objects from a Parcel through their Parcel constructor, and allocates
 * all-null Identitiy arrays when the framework asks.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class IdentitiyCreator implements Parcelable.Creator<Identitiy>
{

  @Override
  public final Identitiy createFromParcel(Parcel parcel)
  {
    return new Identitiy(parcel);
  }

  @Override
  public final Identitiy[] newArray(int size)
  {
    return new Identitiy[size];
  }

}
