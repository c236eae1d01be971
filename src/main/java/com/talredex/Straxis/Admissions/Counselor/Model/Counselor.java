package com.talredex.Straxis.Admissions.Counselor.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One counselor of the counselor feed. Every field starts as "" so the screens can bind it
 * directly; address and city have no element in the feed and stay "".
 */
public class Counselor implements Parcelable
{
  private String  firstName = "";
  private String  lastName = "";
  private String  iservGuid = "";
  private String  title = "";
  private String  subtitle = "";
  private String  phone = "";
  private String  email = "";
  private String  link = "";
  private String  image = "";
  private String  thumbnail = "";
  private String  details = "";
  private String  largeImage = "";
  private String  id = "";
  private String  address = "";
  private String  city = "";
  
  public static Parcelable.Creator<Counselor> CREATOR = new CounselorCreator();

  public Counselor()
  {
    
  }
  
  /**
   * Reads the fields in the order writeToParcel writes them.
   */
  public Counselor(Parcel parcel)
  {
    firstName = parcel.readString();
    lastName = parcel.readString();
    iservGuid = parcel.readString();
    title = parcel.readString();
    subtitle = parcel.readString();
    phone = parcel.readString();
    email = parcel.readString();
    link = parcel.readString();
    image = parcel.readString();
    thumbnail = parcel.readString();
    details = parcel.readString();
    largeImage = parcel.readString();
    id = parcel.readString();
    address = parcel.readString();
    city = parcel.readString();
  }

  public final void setFirstName(String firstName)
  {
    this.firstName = firstName;
  }

  public final void setLastName(String lastName)
  {
    this.lastName = lastName;
  }

  public final void setIservGuid(String iservGuid)
  {
    this.iservGuid = iservGuid;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  public final void setPhone(String phone)
  {
    this.phone = phone;
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }

  public final void setLink(String link)
  {
    this.link = link;
  }

  public final void setImage(String image)
  {
    this.image = image;
  }

  public final void setThumbnail(String thumbnail)
  {
    this.thumbnail = thumbnail;
  }

  public final void setDetails(String details)
  {
    this.details = details;
  }

  public final void setLargeImage(String largeImage)
  {
    this.largeImage = largeImage;
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  /**
   * @return the counselor's iservguid
   */
  public final String getGuid()
  {
    return iservGuid;
  }

  /**
   * @return first and last name
   */
  public final String getName()
  {
    return firstName + " " + lastName;
  }

  public final String getPhone()
  {
    return phone;
  }

  public final String getEmail()
  {
    return email;
  }

  public final String getSubtitle()
  {
    return subtitle;
  }

  /**
   * @return the thumbnail, or the image when the feed gives no thumbnail
   */
  public final String getImageUrl()
  {
    return thumbnail.length() > 0 ? thumbnail : image;
  }

  /**
   * @return the large image
   */
  public final String getProfilePictureUrl()
  {
    return largeImage;
  }

  /**
   * @return the details (HTML)
   */
  public final String getProfile()
  {
    return details;
  }

  /**
   * @return the id that custom searches match against a searchdata id
   */
  public final String getCustomSearchId()
  {
    return id;
  }

  /**
   * @return the counselor's title
   */
  public final String getDescription()
  {
    return title;
  }

  /**
   * @return the subtitle
   */
  public final String getGroup()
  {
    return subtitle;
  }

  public final String getAddress()
  {
    return address;
  }

  public final String getCity()
  {
    return city;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(iservGuid);
    dest.writeString(title);
    dest.writeString(subtitle);
    dest.writeString(phone);
    dest.writeString(email);
    dest.writeString(link);
    dest.writeString(image);
    dest.writeString(thumbnail);
    dest.writeString(details);
    dest.writeString(largeImage);
    dest.writeString(id);
    dest.writeString(address);
    dest.writeString(city);
  }

}
