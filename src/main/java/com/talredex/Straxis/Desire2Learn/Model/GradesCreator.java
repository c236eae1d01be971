/*
 * Turns a Parcel back into a Grades object through its Parcel constructor, and allocates all-null
 * Grades arrays on request.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GradesCreator implements Parcelable.Creator<Grades>
{

  @Override
  public final Grades createFromParcel(Parcel parcel)
  {
    return new Grades(parcel);
  }

  @Override
  public final Grades[] newArray(int size)
  {
    return new Grades[size];
  }

}
