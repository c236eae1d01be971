/*
 * Carries one school's directions entry between screens as a Parcelable, with the coordinates held
 * as unparsed strings. The setters setSchoolName and setSchoolAddress fill name and address; only
 * name, latitude and longitude have getters here.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable school directions entry: name, address and coordinates kept as text.
 */
public class Direction
  implements Parcelable
{
  /**
   * Android looks up this field by name to rebuild a Direction from a Parcel.
   */
  public static final Parcelable.Creator<Direction> CREATOR = new DirectionCreator();
  private String name;
  private String address;
  private String latitude;
  private String longitude;

  public Direction()
  {
  }

  /**
   * The read order, name, address, latitude then longitude, must match writeToParcel.
   */
  public Direction(Parcel parcel)
  {
    this.name = parcel.readString();
    this.address = parcel.readString();
    this.latitude = parcel.readString();
    this.longitude = parcel.readString();
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setSchoolName(String string)
  {
    this.name = string;
  }

  public final void setSchoolAddress(String string)
  {
    this.address = string;
  }

  public final String getLatitude()
  {
    return this.latitude;
  }

  public final void setLatitude(String string)
  {
    this.latitude = string;
  }

  public final String getLongitude()
  {
    return this.longitude;
  }

  public final void setLongitude(String string)
  {
    this.longitude = string;
  }

  @Override
  public int describeContents()
  {
    // Zero says the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Null fields are written as null strings and read back as null.
    parcel.writeString(name);
    parcel.writeString(address);
    parcel.writeString(latitude);
    parcel.writeString(longitude);
  }
}
