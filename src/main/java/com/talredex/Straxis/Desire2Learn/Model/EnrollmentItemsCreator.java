/*
 * Rebuilds one Enrollment.Items from a Parcel by calling its Parcel constructor, and makes
 * null-filled Items arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EnrollmentItemsCreator implements Parcelable.Creator<Enrollment.Items>
{

  @Override
  public final Enrollment.Items createFromParcel(Parcel parcel)
  {
    return new Enrollment.Items(parcel);
  }

  @Override
  public final Enrollment.Items[] newArray(int size)
  {
    return new Enrollment.Items[size];
  }

}
