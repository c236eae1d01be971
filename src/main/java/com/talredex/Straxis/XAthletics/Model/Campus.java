/*
 * Parcelable holder for a campus name and code, rebuilt on the receiving side by CampusCreator
 * through the Parcel constructor.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Campus
  implements Parcelable
{
  public static final Parcelable.Creator<Campus> CREATOR = new CampusCreator();
  private String code;
  private String name;

  public Campus()
  {
  }

  /**
   * Reads name and then code, the same order writeToParcel writes them; swapping either side would
   * exchange the two values.
   */
  public Campus(Parcel parcel)
  {
    this.name = parcel.readString();
    this.code = parcel.readString();
  }

  public final String getCode()
  {
    return this.code;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setCode(String string)
  {
    this.code = string;
  }

  public final void setName(String string)
  {
    this.name = string;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(name);
    parcel.writeString(code);
  }
}
