/*
 * Parcelable creator for ContactLayout.Line that rebuilds lines through the Line parcel
 * constructor and allocates Line arrays of the requested size.
 */
package com.talredex.Straxis.Contact.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactLineCreator implements Parcelable.Creator<ContactLayout.Line> {

  @Override
  public final ContactLayout.Line createFromParcel(Parcel source) {
    return new ContactLayout.Line(source);
  }

  @Override
  public final ContactLayout.Line[] newArray(int size) {
    return new ContactLayout.Line[size];
  }

}
