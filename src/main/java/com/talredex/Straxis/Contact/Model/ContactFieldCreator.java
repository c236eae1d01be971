/*
 * Parcelable creator that rebuilds ContactLayout.Field objects through the Field parcel
 * constructor and allocates Field arrays of the requested size.
 */
package com.talredex.Straxis.Contact.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactFieldCreator implements Parcelable.Creator<ContactLayout.Field> {

  @Override
  public final ContactLayout.Field createFromParcel(Parcel source) {
    return new ContactLayout.Field(source);
  }

  @Override
  public final ContactLayout.Field[] newArray(int size) {
    return new ContactLayout.Field[size];
  }

}
