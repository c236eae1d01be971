/*
 * Rebuilds the Desire2Learn Posts model from a Parcel through its Parcel constructor, and
 * allocates all-null Posts arrays.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsCreator implements Parcelable.Creator<Posts>
{

  @Override
  public final Posts createFromParcel(Parcel parcel)
  {
    return new Posts(parcel);
  }

  @Override
  public final Posts[] newArray(int size)
  {
    return new Posts[size];
  }

}
