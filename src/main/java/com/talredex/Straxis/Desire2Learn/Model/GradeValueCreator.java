/*
 * Lets the Parcelable framework rebuild GradeValue objects by handing each Parcel to GradeValue's
 * Parcel constructor, and sizes new arrays.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GradeValueCreator implements Parcelable.Creator<GradeValue>
{

  @Override
  public final GradeValue createFromParcel(Parcel parcel)
  {
    return new GradeValue(parcel);
  }

  @Override
  public final GradeValue[] newArray(int size)
  {
    return new GradeValue[size];
  }

}
