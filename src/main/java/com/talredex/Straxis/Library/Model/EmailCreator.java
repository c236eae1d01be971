package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Contact.Emails entry from a parcel through its parcel constructor.
 */
final class EmailCreator implements Parcelable.Creator
{
  public final Contact.Emails createFromParcel(Parcel parcel)
  {
    return new Contact.Emails(parcel);
  }

  public final Contact.Emails[] newArray(int size)
  {
    return new Contact.Emails[size];
  }
}
