/*
 * Rebuilds one Classlist.Member from a Parcel through its Parcel constructor, and makes
 * null-filled Member arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ClasslistMemberCreator implements Parcelable.Creator<Classlist.Member>
{

  @Override
  public final Classlist.Member createFromParcel(Parcel parcel)
  {
    return new Classlist.Member(parcel);
  }

  @Override
  public final Classlist.Member[] newArray(int size)
  {
    return new Classlist.Member[size];
  }

}
