package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One days/times pair inside an Hour.
 */
public class Hour$Line implements Parcelable
{
  public static final Creator<Hour$Line> CREATOR = new HourLineCreator();
  private String days;
  private String times;

  public Hour$Line()
  {
  }

  public Hour$Line(Parcel parcel)
  {
    // Fields are read in the order writeToParcel writes them, days then times. Changing one order
    // means changing the other.
    this.days = parcel.readString();
    this.times = parcel.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public final String getDays()
  {
    return this.days;
  }

  public final String getTimes()
  {
    return this.times;
  }

  public final void setDays(String days)
  {
    this.days = days;
  }

  public final void setTimes(String times)
  {
    this.times = times;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.days);
    parcel.writeString(this.times);
  }
}
