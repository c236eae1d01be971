/*
 * Rebuilds a Content from a Parcel through its Parcel constructor, and makes null-filled Content
 * arrays of any requested size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentCreator implements Parcelable.Creator<Content>
{

  @Override
  public final Content createFromParcel(Parcel parcel)
  {
    return new Content(parcel);
  }

  @Override
  public final Content[] newArray(int size)
  {
    return new Content[size];
  }

}
