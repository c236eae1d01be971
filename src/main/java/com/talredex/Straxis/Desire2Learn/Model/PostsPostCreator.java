/*
 * Rebuilds the nested Posts.Post type from a Parcel by calling its Parcel constructor, and
 * allocates all-null Post arrays of a given size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsPostCreator implements Parcelable.Creator<Posts.Post>
{

  @Override
  public final Posts.Post createFromParcel(Parcel parcel)
  {
    return new Posts.Post(parcel);
  }

  @Override
  public final Posts.Post[] newArray(int size)
  {
    return new Posts.Post[size];
  }

}
