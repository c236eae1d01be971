/*
 * Parcelable.Creator for Category that rebuilds instances through the Parcel constructor and makes
 * null-filled arrays of a given size.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator
  implements Parcelable.Creator<Category>
{
  @Override
  public final Category createFromParcel(Parcel parcel)
  {
    return new Category(parcel);
  }

  @Override
  public final Category[] newArray(int size)
  {
    return new Category[size];
  }
}
