/*
 * Rebuilds one Discussions.Forum from a Parcel by calling its Parcel constructor, and makes
 * null-filled Forum arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscussionsForumCreator implements Parcelable.Creator<Discussions.Forum>
{

  @Override
  public final Discussions.Forum createFromParcel(Parcel parcel)
  {
    return new Discussions.Forum(parcel);
  }

  @Override
  public final Discussions.Forum[] newArray(int size)
  {
    return new Discussions.Forum[size];
  }

}
