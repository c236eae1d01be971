/*
 * Parcelable creator that rebuilds BlogItem objects from a Parcel and allocates typed BlogItem
 * arrays during unparcelling.
 */
package com.talredex.Straxis.Blog.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class BlogItemCreator implements Parcelable.Creator
{

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new BlogItem(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new BlogItem[size];
  }

}
