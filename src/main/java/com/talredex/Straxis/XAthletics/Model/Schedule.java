/*
 * Parcelable schedule with a name, a description and a list of Games, written and read in that
 * order; the games travel through writeTypedList and Game.CREATOR.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Schedule
  implements Parcelable
{
  public static final Parcelable.Creator<Schedule> CREATOR = new ScheduleCreator();
  private String description = "";
  private ArrayList<Game> games = new ArrayList();
  private String name = "";

  public Schedule()
  {
  }

  public Schedule(Parcel parcel)
  {
    this.name = parcel.readString();
    this.description = parcel.readString();
    parcel.readTypedList(this.games, Game.CREATOR);
  }

  public final void addGame(Game game)
  {
    this.games.add(game);
  }

  /**
   * Returns the live list, so games added through it by callers are also counted by getGameCount.
   */
  public final ArrayList<Game> getGames()
  {
    return this.games;
  }

  public final int getGameCount()
  {
    return this.games.size();
  }

  public final void setDescription(String string)
  {
    this.description = string;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public String toString()
  {
    // Delegates to the list, giving e.g. [A / W, B / L] from each Game's toString.
    return this.games.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.name);
    parcel.writeString(this.description);
    // Each game is written through Game.writeToParcel, which writes a null date as a null string.
    parcel.writeTypedList(this.games);
  }
}
