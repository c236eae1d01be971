/*
 * Rebuilds one Enrollment.OrgUnit from a Parcel by calling its Parcel constructor, and makes
 * null-filled OrgUnit arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EnrollmentOrgUnitCreator implements Parcelable.Creator<Enrollment.OrgUnit>
{

  @Override
  public final Enrollment.OrgUnit createFromParcel(Parcel parcel)
  {
    return new Enrollment.OrgUnit(parcel);
  }

  @Override
  public final Enrollment.OrgUnit[] newArray(int size)
  {
    return new Enrollment.OrgUnit[size];
  }

}
