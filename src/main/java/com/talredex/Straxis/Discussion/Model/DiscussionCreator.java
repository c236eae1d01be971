/*
 * Serves as the creator behind Discussion.CREATOR, rebuilding a Discussion from a Parcel and
 * allocating Discussion arrays of the requested length.
 */
package com.talredex.Straxis.Discussion.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscussionCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    return new Discussion(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    // The new array's elements all start as null.
    return new Discussion[paramInt];
  }
}
