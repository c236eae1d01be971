package com.talredex.Straxis.Admissions.Counselor.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One high school of the school feed. Its text in a spinner, and as the high school search value,
 * is its name; a new School with no name is the spinner's blank prompt.
 */
public class School implements Parcelable
{
  private String  name = "";
  private String  city = "";
  private String  state = "";
  private String  zipcode = "";
  private String  country = "";
  private String  iservGuid = "";
  
  public static Parcelable.Creator<School> CREATOR = new SchoolCreator();

  public School()
  {
    
  }
  
  /**
   * Reads the fields in the order writeToParcel writes them.
   */
  public School(Parcel parcel)
  {
    name = parcel.readString();
    city = parcel.readString();
    state = parcel.readString();
    zipcode = parcel.readString();
    country = parcel.readString();
    iservGuid = parcel.readString();
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setCity(String city)
  {
    this.city = city;
  }

  public final void setState(String state)
  {
    this.state = state;
  }

  public final void setZipcode(String zipcode)
  {
    this.zipcode = zipcode;
  }

  public final void setCountry(String country)
  {
    this.country = country;
  }

  public final void setIservGuid(String iservGuid)
  {
    this.iservGuid = iservGuid;
  }

  @Override
  public String toString()
  {
    return name;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(name);
    dest.writeString(city);
    dest.writeString(state);
    dest.writeString(zipcode);
    dest.writeString(country);
    dest.writeString(iservGuid);
  }

}
