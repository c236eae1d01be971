package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Contact.Phones entry from a parcel through its parcel constructor.
 */
final class PhoneCreator implements Parcelable.Creator
{
  public final Contact.Phones createFromParcel(Parcel parcel)
  {
    return new Contact.Phones(parcel);
  }

  public final Contact.Phones[] newArray(int size)
  {
    return new Contact.Phones[size];
  }
}
