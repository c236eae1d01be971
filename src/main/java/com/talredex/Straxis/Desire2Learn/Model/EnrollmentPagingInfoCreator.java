/*
 * Lets the platform rebuild one Enrollment.PagingInfo from a Parcel through its Parcel
 * constructor, and makes null-filled PagingInfo arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EnrollmentPagingInfoCreator implements Parcelable.Creator<Enrollment.PagingInfo>
{

  @Override
  public final Enrollment.PagingInfo createFromParcel(Parcel parcel)
  {
    return new Enrollment.PagingInfo(parcel);
  }

  @Override
  public final Enrollment.PagingInfo[] newArray(int size)
  {
    return new Enrollment.PagingInfo[size];
  }

}
