/*
 * Lets the platform rebuild one Content.ContentElement from a Parcel by calling its Parcel
 * constructor, and makes null-filled arrays of the requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentElementCreator implements Parcelable.Creator<Content.ContentElement>
{

  @Override
  public final Content.ContentElement createFromParcel(Parcel parcel)
  {
    return new Content.ContentElement(parcel);
  }

  @Override
  public final Content.ContentElement[] newArray(int size)
  {
    return new Content.ContentElement[size];
  }

}
