package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Record.Detail from a parcel through its parcel constructor.
 */
final class RecordDetailCreator implements Parcelable.Creator
{
  public final Record.Detail createFromParcel(Parcel parcel)
  {
    return new Record.Detail(parcel);
  }

  public final Record.Detail[] newArray(int size)
  {
    return new Record.Detail[size];
  }
}
