package com.talredex.Straxis.SubModuleConfig.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds SubModuleData.SubModule from a Parcel for CREATOR. newArray returns an array whose slots
 * are all null.
 */
final class SubModuleCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new SubModuleData.SubModule(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return new SubModuleData.SubModule[paramInt];
  }
}
