/*
 * Parcelable creator for ContactLayout that hands each parcel to the ContactLayout parcel
 * constructor and returns arrays whose entries start as null.
 */
package com.talredex.Straxis.Contact.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactLayoutCreator implements Parcelable.Creator<ContactLayout> {

  @Override
  public final ContactLayout createFromParcel(Parcel source) {
    return new ContactLayout(source);
  }

  @Override
  public final ContactLayout[] newArray(int size) {
    return new ContactLayout[size];
  }

}
