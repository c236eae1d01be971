/*
 * Lets the platform rebuild one Discussions.Forum.Description from a Parcel through its Parcel
 * constructor, and makes null-filled Description arrays of any requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscussionsForumDescriptionCreator implements Parcelable.Creator<Discussions.Forum.Description>
{

  @Override
  public final Discussions.Forum.Description createFromParcel(Parcel parcel)
  {
    return new Discussions.Forum.Description(parcel);
  }

  @Override
  public final Discussions.Forum.Description[] newArray(int size)
  {
    return new Discussions.Forum.Description[size];
  }

}
