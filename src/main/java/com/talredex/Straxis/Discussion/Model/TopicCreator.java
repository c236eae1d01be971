/*
 * Rebuilds a Topic by handing the Parcel to the Topic(Parcel) constructor, and allocates Topic
 * arrays of the requested length.
 */
package com.talredex.Straxis.Discussion.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    return new Topic(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    // The new array's elements all start as null.
    return new Topic[paramInt];
  }
}
