/*
 * Rebuilds one Content.Material from a Parcel through its Parcel constructor, and makes
 * null-filled Material arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentMaterialCreator implements Parcelable.Creator<Content.Material>
{

  @Override
  public final Content.Material createFromParcel(Parcel parcel)
  {
    return new Content.Material(parcel);
  }

  @Override
  public final Content.Material[] newArray(int size)
  {
    return new Content.Material[size];
  }

}
