/*
 * Rebuilds the doubly nested Posts.Post.Message type from a Parcel through its Parcel constructor,
 * and allocates all-null Message arrays when asked.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsPostMessageCreator implements Parcelable.Creator<Posts.Post.Message>
{

  @Override
  public final Posts.Post.Message createFromParcel(Parcel parcel)
  {
    return new Posts.Post.Message(parcel);
  }

  @Override
  public final Posts.Post.Message[] newArray(int size)
  {
    return new Posts.Post.Message[size];
  }

}
