/*
 * Parcelable search result built through setters and addDetail, carrying seven strings and a list
 * of Detail entries across a Parcel in one fixed order. getLookupId and getLookupNumber return
 * bookId and callNumber, and each Detail stores a name, a value and a multiline flag that isWide
 * reports.
 */
package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One library search result with its details, passed to the details screen as a Parcelable. The
 * book id and call number are what the lookup feed is asked for.
 */
public class Record implements Parcelable
{
  public static final Creator<Record> CREATOR = new RecordCreator();
  private String title;
  private String author;
  private String publisher;
  /**
   * These four fields start as "" on a new Record, so an unset one reads as empty; the parcel
   * constructor overwrites them with whatever was written, null included.
   */
  private String imageUrl = "";
  private String status = "";
  private String bookId = "";
  private String callNumber = "";
  /**
   * Starts empty so the parcel constructor can read the details straight into it.
   */
  private List<Detail> details = new ArrayList<Detail>();

  public Record()
  {
  }

  public Record(Parcel parcel)
  {
    // Reads must follow the order used in writeToParcel.
    this.title = parcel.readString();
    this.author = parcel.readString();
    this.publisher = parcel.readString();
    this.imageUrl = parcel.readString();
    this.status = parcel.readString();
    this.bookId = parcel.readString();
    this.callNumber = parcel.readString();
    // Details come last, matching writeToParcel; the list is filled in place, so the field
    // initializer must keep it non-null.
    parcel.readTypedList(this.details, Detail.CREATOR);
  }

  /**
   * Appends without checks; the details keep the order of the calls.
   */
  public final void addDetail(Detail detail)
  {
    this.details.add(detail);
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Returns the live list, not a copy.
   */
  public final List<Detail> getDetails()
  {
    return this.details;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final String getAuthor()
  {
    return this.author;
  }

  public final void setAuthor(String author)
  {
    this.author = author;
  }

  public final String getPublisher()
  {
    return this.publisher;
  }

  public final void setPublisher(String publisher)
  {
    this.publisher = publisher;
  }

  public final String getImageUrl()
  {
    return this.imageUrl;
  }

  public final void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public final String getStatus()
  {
    return this.status;
  }

  public final void setStatus(String status)
  {
    this.status = status;
  }

  /**
   * Returns bookId under the lookup name.
   */
  public final String getLookupId()
  {
    return this.bookId;
  }

  public final void setBookId(String bookId)
  {
    this.bookId = bookId;
  }

  /**
   * Returns callNumber under the lookup name.
   */
  public final String getLookupNumber()
  {
    return this.callNumber;
  }

  public final void setCallNumber(String callNumber)
  {
    this.callNumber = callNumber;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.title);
    parcel.writeString(this.author);
    parcel.writeString(this.publisher);
    parcel.writeString(this.imageUrl);
    parcel.writeString(this.status);
    parcel.writeString(this.bookId);
    parcel.writeString(this.callNumber);
    // The list goes after all seven strings; moving it would break the constructor's reads.
    parcel.writeTypedList(this.details);
  }

  /**
   * One labelled value of a record. A wide (multiline) detail takes the whole row.
   */
  public static class Detail implements Parcelable
  {
    public static final Creator<Detail> CREATOR = new RecordDetailCreator();
    private String name;
    private String value;
    private boolean multiline;

    public Detail()
    {
    }

    public Detail(Parcel parcel)
    {
      // Name, value, then flag: the order writeToParcel writes.
      this.name = parcel.readString();
      this.value = parcel.readString();
      // The flag travels as an int: writeToParcel sends 1 for true and 0 for false, and any
      // nonzero int reads back as true.
      this.multiline = parcel.readInt() != 0;
    }

    public int describeContents()
    {
      return 0;
    }

    /**
     * getLabel and getName both return name.
     */
    public final String getLabel()
    {
      return this.name;
    }

    public final String getName()
    {
      return this.name;
    }

    public final void setName(String name)
    {
      this.name = name;
    }

    public final String getValue()
    {
      return this.value;
    }

    public final void setValue(String value)
    {
      this.value = value;
    }

    /**
     * Reports the multiline flag.
     */
    public final boolean isWide()
    {
      return this.multiline;
    }

    public final void setMultiline(boolean multiline)
    {
      this.multiline = multiline;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeString(this.name);
      parcel.writeString(this.value);
      parcel.writeInt(this.multiline ? 1 : 0);
    }
  }
}
