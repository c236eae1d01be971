/*
 * Rebuilds the doubly nested Topics.Topic.Description type from a Parcel through its Parcel
 * constructor, and allocates all-null Description arrays of the requested length.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicsTopicDescriptionCreator implements Parcelable.Creator<Topics.Topic.Description>
{

  @Override
  public final Topics.Topic.Description createFromParcel(Parcel parcel)
  {
    return new Topics.Topic.Description(parcel);
  }

  @Override
  public final Topics.Topic.Description[] newArray(int size)
  {
    return new Topics.Topic.Description[size];
  }

}
