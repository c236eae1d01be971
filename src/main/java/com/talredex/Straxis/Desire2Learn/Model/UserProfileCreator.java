/*
 * Rebuilds UserProfile objects from a Parcel by calling the UserProfile Parcel constructor, and
 * allocates all-null UserProfile arrays of a given size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileCreator implements Parcelable.Creator<UserProfile>
{

  @Override
  public final UserProfile createFromParcel(Parcel parcel)
  {
    return new UserProfile(parcel);
  }

  @Override
  public final UserProfile[] newArray(int size)
  {
    return new UserProfile[size];
  }

}
