package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single label/value pair in a participant's list of points.
 */
public class Roster$Point
  implements Parcelable
{
  public static final Parcelable.Creator<Roster$Point> CREATOR = new PointCreator();
  private String label;
  private String value;

  public Roster$Point()
  {
  }

  /**
   * Reads label then value, the same order writeToParcel writes them. Changing one side breaks
   * every point after the first.
   */
  public Roster$Point(Parcel parcel)
  {
    this.label = parcel.readString();
    this.value = parcel.readString();
  }

  public final String getLabel()
  {
    return this.label;
  }

  public final String getValue()
  {
    return this.value;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  public final void setValue(String value)
  {
    this.value = value;
  }

  @Override
  public int describeContents()
  {
    return hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.label);
    dest.writeString(this.value);
  }
}
