/*
 * Rebuilds the nested UserProfile.SocialMediaUrls type from a Parcel by calling its Parcel
 * constructor, and allocates all-null SocialMediaUrls arrays of the requested size for the
 * Parcelable framework.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileSocialMediaUrlsCreator implements Parcelable.Creator<UserProfile.SocialMediaUrls>
{

  @Override
  public final UserProfile.SocialMediaUrls createFromParcel(Parcel parcel)
  {
    return new UserProfile.SocialMediaUrls(parcel);
  }

  @Override
  public final UserProfile.SocialMediaUrls[] newArray(int size)
  {
    return new UserProfile.SocialMediaUrls[size];
  }

}
