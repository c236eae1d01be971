/*
 * Rebuilds the doubly nested Posts.Post.ReadStatus type from a Parcel through its Parcel
 * constructor, and allocates all-null ReadStatus arrays of the requested length.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsPostReadStatusCreator implements Parcelable.Creator<Posts.Post.ReadStatus>
{

  @Override
  public final Posts.Post.ReadStatus createFromParcel(Parcel parcel)
  {
    return new Posts.Post.ReadStatus(parcel);
  }

  @Override
  public final Posts.Post.ReadStatus[] newArray(int size)
  {
    return new Posts.Post.ReadStatus[size];
  }

}
