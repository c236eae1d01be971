/*
 * Rebuilds GroupCategory.GroupData from a Parcel through its Parcel constructor, and lets the
 * framework allocate all-null GroupData arrays of a given length.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCategoryGroupDataCreator implements Parcelable.Creator<GroupCategory.GroupData>
{

  @Override
  public final GroupCategory.GroupData createFromParcel(Parcel parcel)
  {
    return new GroupCategory.GroupData(parcel);
  }

  @Override
  public final GroupCategory.GroupData[] newArray(int size)
  {
    return new GroupCategory.GroupData[size];
  }

}
