/*
 * Parcelable roster built from nested types: a Roster holds a list of Participants, and each
 * Participant holds a name, role, number and a list of Points, each a label and a value. Every
 * level writes its own fields and then its child list with writeTypedList, and its Parcel
 * constructor reads them back in that same order with the child type's CREATOR, so the nesting is
 * rebuilt from the top down.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Roster
  implements Parcelable
{
  public static final Parcelable.Creator<Roster> CREATOR = new RosterCreator();
  /**
   * getParticipants hands out this list itself, so changes made by callers change the roster.
   */
  private List<Participant> participants = new ArrayList();

  public Roster()
  {
  }

  public Roster(Parcel parcel)
  {
    // readTypedList fills the list created by the field initializer, which has already run at this
    // point.
    parcel.readTypedList(this.participants, Participant.CREATOR);
  }

  public final void addParticipant(Participant participant)
  {
    this.participants.add(participant);
  }

  public final List<Participant> getParticipants()
  {
    return this.participants;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeTypedList(this.participants);
  }

  public static class Participant
    implements Parcelable
  {
    public static final Parcelable.Creator<Participant> CREATOR = new ParticipantCreator();
    /**
     * As with Roster, getPoints returns this live list, and the Parcel constructor reads into it.
     */
    private List<Point> points = new ArrayList();
    private String name;
    private String number;
    private String role;

    public Participant()
    {
    }

    public Participant(Parcel parcel)
    {
      // The order is name, role, number, then points; writeToParcel uses the same order, and a
      // mismatch would shift every later value.
      this.name = parcel.readString();
      this.role = parcel.readString();
      this.number = parcel.readString();
      parcel.readTypedList(this.points, Point.CREATOR);
    }

    public final void addPoint(Point point)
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

    public final List<Point> getPoints()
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
      return 0;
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

  public static class Point
    implements Parcelable
  {
    public static final Parcelable.Creator<Point> CREATOR = new PointCreator();
    private String label;
    private String value;

    public Point()
    {
    }

    /**
     * Reads label then value, matching writeToParcel.
     */
    public Point(Parcel parcel)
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
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(this.label);
      dest.writeString(this.value);
    }
  }
}
