/*
 * Rebuilds one Enrollment.Type from a Parcel by calling its Parcel constructor, and makes
 * null-filled Type arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EnrollmentTypeCreator implements Parcelable.Creator<Enrollment.Type>
{

  @Override
  public final Enrollment.Type createFromParcel(Parcel parcel)
  {
    return new Enrollment.Type(parcel);
  }

  @Override
  public final Enrollment.Type[] newArray(int size)
  {
    return new Enrollment.Type[size];
  }

}
