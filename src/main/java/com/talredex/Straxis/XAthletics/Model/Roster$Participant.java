package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One roster entry with name, role, number and a list of label/value points.
 */
public class Roster$Participant
  implements Parcelable
{
  public static final Parcelable.Creator<Roster$Participant> CREATOR = new ParticipantCreator();
  private List<Roster$Point> points = new ArrayList();
  private String name;
  private String number;
  private String role;

  public Roster$Participant()
  {
  }

  /**
   * Read order is name, role, number, then points. writeToParcel writes in that same order, and it
   * must stay matched.
   */
  public Roster$Participant(Parcel parcel)
  {
    this.name = parcel.readString();
    this.role = parcel.readString();
    this.number = parcel.readString();
    parcel.readTypedList(this.points, Roster$Point.CREATOR);
  }

  public final void addPoint(Roster$Point point)
  {
    this.points.add(point);
  }

  public final String getName()
  {
    return this.name;
  }

  public final String getNumber()
  {
    return this.number;
  }

  /**
   * Returns the live list, so points added here go straight into the participant.
   */
  public final List<Roster$Point> getPoints()
  {
    return this.points;
  }

  public final String getRole()
  {
    return this.role;
  }

  public final void setName(String string)
  {
    this.name = string;
  }

  public final void setNumber(String string)
  {
    this.number = string;
  }

  public final void setRole(String string)
  {
    this.role = string;
  }

  @Override
  public int describeContents()
  {
    return hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.name);
    dest.writeString(this.role);
    dest.writeString(this.number);
    dest.writeTypedList(this.points);
  }
}
