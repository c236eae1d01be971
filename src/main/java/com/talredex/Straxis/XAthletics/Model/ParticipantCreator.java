package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Roster.Participant through its Parcel constructor. newArray returns an array of the
 * requested size filled with nulls.
 */
final class ParticipantCreator
  implements Parcelable.Creator<Roster.Participant>
{
  @Override
  public final Roster.Participant createFromParcel(Parcel parcel)
  {
    return new Roster.Participant(parcel);
  }

  @Override
  public final Roster.Participant[] newArray(int size)
  {
    return new Roster.Participant[size];
  }
}
