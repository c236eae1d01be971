/*
 * Rebuilds a Posts by handing the Parcel to the Posts(Parcel) constructor, and allocates Posts
 * arrays of the requested length.
 */
package com.talredex.Straxis.Discussion.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    return new Posts(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    // The new array's elements all start as null.
    return new Posts[paramInt];
  }
}
