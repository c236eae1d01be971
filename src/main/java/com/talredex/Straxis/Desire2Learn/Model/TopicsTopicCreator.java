/*
 * Rebuilds the nested Topics.Topic type from a Parcel by calling its Parcel constructor, and
 * allocates all-null Topic arrays on request.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicsTopicCreator implements Parcelable.Creator<Topics.Topic>
{

  @Override
  public final Topics.Topic createFromParcel(Parcel parcel)
  {
    return new Topics.Topic(parcel);
  }

  @Override
  public final Topics.Topic[] newArray(int size)
  {
    return new Topics.Topic[size];
  }

}
