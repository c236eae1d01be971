/*
 * Rebuilds Topics objects from a Parcel through their Parcel constructor, and allocates all-null
 * Topics arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicsCreator implements Parcelable.Creator<Topics>
{

  @Override
  public final Topics createFromParcel(Parcel parcel)
  {
    return new Topics(parcel);
  }

  @Override
  public final Topics[] newArray(int size)
  {
    return new Topics[size];
  }

}
