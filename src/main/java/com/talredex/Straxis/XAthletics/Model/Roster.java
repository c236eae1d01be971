package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable list of participants. getParticipants returns the live list, so changes by callers
 * change the roster.
 */
public class Roster
  implements Parcelable
{
  public static final Parcelable.Creator<Roster> CREATOR = new RosterCreator();
  private List<Roster$Participant> participants = new ArrayList();

  public Roster()
  {
  }

  public Roster(Parcel parcel)
  {
    // The typed list is read into the field's existing empty list.
    parcel.readTypedList(this.participants, Roster$Participant.CREATOR);
  }

  public final void addParticipant(Roster$Participant participant)
  {
    this.participants.add(participant);
  }

  public final List<Roster$Participant> getParticipants()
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
}
