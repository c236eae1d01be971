/*
 * Parcelable contact built up through setters and addPhone/addEmail, then sent between screens in
 * a Parcel. Eight strings and the phone and email lists cross the Parcel in one fixed order, and
 * Phones and Emails each carry a single display string. Several getters return a field under
 * another name: getPosition gives the title, and getUrl1 and getUrl2 give the first two address
 * lines.
 */
package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One SECTION of the library contact feed: a name, a title, up to three address lines, a
 * position and its phones and emails. The first two address lines are shown as the contact's
 * links, and they open the map when the position is known.
 */
public class Contact implements Parcelable
{
  public static final Creator<Contact> CREATOR = new ContactCreator();
  private String name;
  private String title;
  private String address1;
  private String address2;
  private String address3;
  /**
   * Latitude, longitude and imageUrl start as "" rather than null on a new Contact; after a parcel
   * round trip they hold whatever was written, null included.
   */
  private String latitude = "";
  private String longitude = "";
  private String imageUrl = "";
  /**
   * Start empty so the parcel constructor can read the entries straight into them.
   */
  private List<Phones> phones = new ArrayList<Phones>();
  private List<Emails> emails = new ArrayList<Emails>();

  public Contact()
  {
  }

  public Contact(Parcel parcel)
  {
    // Reads must follow the order used in writeToParcel.
    this.name = parcel.readString();
    this.title = parcel.readString();
    this.address1 = parcel.readString();
    this.address2 = parcel.readString();
    this.address3 = parcel.readString();
    this.latitude = parcel.readString();
    this.longitude = parcel.readString();
    this.imageUrl = parcel.readString();
    // Phones are read before emails, as writeToParcel writes them; each list is filled in place,
    // so both fields must already be non-null, which their initializers ensure.
    parcel.readTypedList(this.phones, Phones.CREATOR);
    parcel.readTypedList(this.emails, Emails.CREATOR);
  }

  /**
   * Appends without checks, so null entries and duplicates are kept and later written to the
   * Parcel as they are.
   */
  public final void addPhone(Phones phone)
  {
    this.phones.add(phone);
  }

  public final void addEmail(Emails email)
  {
    this.emails.add(email);
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Returns the live list, not a copy, so callers can change the contact's phones through it.
   */
  public final List<Phones> getPhones()
  {
    return this.phones;
  }

  public final List<Emails> getEmails()
  {
    return this.emails;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  /**
   * Returns the title field; there is no separate position field.
   */
  public final String getPosition()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Returns address1 unchanged; no URL check or formatting happens here.
   */
  public final String getUrl1()
  {
    return this.address1;
  }

  public final void setAddress1(String address1)
  {
    this.address1 = address1;
  }

  /**
   * Returns address2 unchanged.
   */
  public final String getUrl2()
  {
    return this.address2;
  }

  public final void setAddress2(String address2)
  {
    this.address2 = address2;
  }

  public final String getAddress3()
  {
    return this.address3;
  }

  public final void setAddress3(String address3)
  {
    this.address3 = address3;
  }

  public final String getLatitude()
  {
    return this.latitude;
  }

  public final void setLatitude(String latitude)
  {
    this.latitude = latitude;
  }

  public final String getLongitude()
  {
    return this.longitude;
  }

  public final void setLongitude(String longitude)
  {
    this.longitude = longitude;
  }

  public final String getImageUrl()
  {
    return this.imageUrl;
  }

  public final void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.name);
    parcel.writeString(this.title);
    parcel.writeString(this.address1);
    parcel.writeString(this.address2);
    parcel.writeString(this.address3);
    parcel.writeString(this.latitude);
    parcel.writeString(this.longitude);
    parcel.writeString(this.imageUrl);
    // The lists go after all eight strings; the constructor depends on this order.
    parcel.writeTypedList(this.phones);
    parcel.writeTypedList(this.emails);
  }

  /**
   * One PHONE entry of a contact.
   */
  public static class Phones implements Parcelable
  {
    /**
     * Each Phones holds only its display text, which getNumber returns as given.
     */
    public static final Creator<Phones> CREATOR = new PhoneCreator();
    private String display;

    public Phones()
    {
    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    public Phones(Parcel parcel)
    {
      this.display = parcel.readString();
    }

    public int describeContents()
    {
      return 0;
    }

    public final String getNumber()
    {
      return this.display;
    }

    public final void setDisplay(String display)
    {
      this.display = display;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeString(this.display);
    }
  }

  /**
   * One EMAIL entry of a contact.
   */
  public static class Emails implements Parcelable
  {
    /**
     * Each Emails holds only its display text, which getAddress returns unchanged.
     */
    public static final Creator<Emails> CREATOR = new EmailCreator();
    private String display;

    public Emails()
    {
    }

    public Emails(Parcel parcel)
    {
      this.display = parcel.readString();
    }

    public int describeContents()
    {
      return 0;
    }

    public final String getAddress()
    {
      return this.display;
    }

    public final void setDisplay(String display)
    {
      this.display = display;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeString(this.display);
    }
  }
}
