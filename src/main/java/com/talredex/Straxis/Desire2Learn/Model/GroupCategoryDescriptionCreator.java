/*
 * Rebuilds the nested GroupCategory.Description type from a Parcel by calling its Parcel
 * constructor, and allocates all-null Description arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCategoryDescriptionCreator implements Parcelable.Creator<GroupCategory.Description>
{

  @Override
  public final GroupCategory.Description createFromParcel(Parcel parcel)
  {
    return new GroupCategory.Description(parcel);
  }

  @Override
  public final GroupCategory.Description[] newArray(int size)
  {
    return new GroupCategory.Description[size];
  }

}
