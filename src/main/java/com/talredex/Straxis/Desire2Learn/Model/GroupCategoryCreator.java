/*
 * Serves as the Parcelable creator for GroupCategory: each Parcel goes to GroupCategory's Parcel
 * constructor, and newArray returns an all-null array.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCategoryCreator implements Parcelable.Creator<GroupCategory>
{

  @Override
  public final GroupCategory createFromParcel(Parcel parcel)
  {
    return new GroupCategory(parcel);
  }

  @Override
  public final GroupCategory[] newArray(int size)
  {
    return new GroupCategory[size];
  }

}
