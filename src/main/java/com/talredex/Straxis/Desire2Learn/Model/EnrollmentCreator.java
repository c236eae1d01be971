/*
 * Rebuilds an Enrollment from a Parcel by calling its Parcel constructor, and makes null-filled
 * Enrollment arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EnrollmentCreator implements Parcelable.Creator<Enrollment>
{

  @Override
  public final Enrollment createFromParcel(Parcel parcel)
  {
    return new Enrollment(parcel);
  }

  @Override
  public final Enrollment[] newArray(int size)
  {
    return new Enrollment[size];
  }

}
