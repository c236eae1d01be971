/*
 * Rebuilds one Enrollment.Access from a Parcel by calling its Parcel constructor, and makes
 * null-filled Access arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EnrollmentAccessCreator implements Parcelable.Creator<Enrollment.Access>
{

  @Override
  public final Enrollment.Access createFromParcel(Parcel parcel)
  {
    return new Enrollment.Access(parcel);
  }

  @Override
  public final Enrollment.Access[] newArray(int size)
  {
    return new Enrollment.Access[size];
  }

}
