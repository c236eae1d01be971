/*
 * Holds a titled block of opening hours made of day and time lines, and writes itself to a parcel
 * and reads itself back from one. The parcel constructor must read the title and then the lines,
 * in the order writeToParcel writes them. Each Line likewise writes its days and then its times.
 */
package com.talredex.Straxis.Library.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Hour implements Parcelable
{
  public static final Creator<Hour> CREATOR = new HourCreator();
  /**
   * Created empty so the parcel constructor and addLine can fill it; getLines hands out this same
   * list.
   */
  private List<Hour.Line> lines = new ArrayList();
  private String title;

  public Hour()
  {
  }

  public Hour(Parcel parcel)
  {
    this.title = parcel.readString();
    parcel.readTypedList(this.lines, Hour.Line.CREATOR);
  }

  public final void addLine(Hour.Line line)
  {
    this.lines.add(line);
  }

  public int describeContents()
  {
    return 0;
  }

  public final List<Hour.Line> getLines()
  {
    return this.lines;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.title);
    // Each line is written through Line.writeToParcel, and the reading side rebuilds the lines
    // with Line.CREATOR.
    parcel.writeTypedList(this.lines);
  }

  public static class Line implements Parcelable
  {
    public static final Creator<Line> CREATOR = new HourLineCreator();
    private String days;
    private String times;

    public Line()
    {
    }

    public Line(Parcel parcel)
    {
      // Read order matches writeToParcel: days first, then times.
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
}
