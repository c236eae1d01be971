/*
 * Rebuilds Topic objects from a Parcel by calling the Topic Parcel constructor, and allocates
 * all-null Topic arrays of a given size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCreator implements Parcelable.Creator<Topic>
{

  @Override
  public final Topic createFromParcel(Parcel parcel)
  {
    return new Topic(parcel);
  }

  @Override
  public final Topic[] newArray(int size)
  {
    return new Topic[size];
  }

}
