/*
 * Parcelable record for one game, with string fields that default to empty, a date and a Category.
 * The Parcel constructor reads in exactly the order writeToParcel writes: fourteen strings, with
 * the date as a yyyy-MM-dd string in sixth place, then the category as a nested Parcelable, so the
 * two lists must change together. GameCreator rebuilds instances from that layout.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Game
  implements Parcelable
{
  public static final Parcelable.Creator<Game> CREATOR = new GameCreator();
  /**
   * Unlike the string fields, which start empty, date starts null and category starts as a fresh
   * Category; after unparceling any of them may be null if null was written.
   */
  private Category category = new Category();
  private Date date;
  private String division = "";
  private String level = "";
  private String location = "";
  private String notes = "";
  private String opponent = "";
  private String result = "";
  private String score = "";
  private String season = "";
  private String status = "";
  private String subtitle = "";
  private String time = "";
  private String title = "";
  private String venue = "";

  public Game()
  {
  }

  public Game(Parcel parcel)
  {
    this.title = parcel.readString();
    this.subtitle = parcel.readString();
    this.opponent = parcel.readString();
    this.time = parcel.readString();
    this.result = parcel.readString();
    // The date survives a round trip only to day precision, because only yyyy-MM-dd is written;
    // the rebuilt time of day is midnight in the default time zone.
    this.date = parseDate(parcel.readString());
    this.season = parcel.readString();
    this.division = parcel.readString();
    this.level = parcel.readString();
    this.venue = parcel.readString();
    this.location = parcel.readString();
    this.score = parcel.readString();
    this.status = parcel.readString();
    this.notes = parcel.readString();
    // readParcelable uses Game's class loader to resolve Category, which sits in the same package.
    this.category = ((Category)parcel.readParcelable(getClass().getClassLoader()));
  }

  /**
   * A null or unparsable string makes parse throw; the exception is caught, its stack trace
   * printed and null returned, so a game written with no date comes back with a null date.
   */
  private static Date parseDate(String string)
  {
    // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
    // calls or threads.
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date localDate = null;
    try
    {
      localDate = localSimpleDateFormat.parse(string);
      return localDate;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localDate;
  }

  public final Date getDate()
  {
    return this.date;
  }

  public final String getLocation()
  {
    return this.location;
  }

  public final String getOpponent()
  {
    return this.opponent;
  }

  public final String getResult()
  {
    return this.result;
  }

  public final String getScore()
  {
    return this.score;
  }

  public final String getStatus()
  {
    return this.status;
  }

  public final String getTime()
  {
    return this.time;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final String getVenue()
  {
    return this.venue;
  }

  public final void setCategory(Category category)
  {
    this.category = category;
  }

  public final void setDate(Date date)
  {
    this.date = date;
  }

  public final void setDivision(String division)
  {
    this.division = division;
  }

  public final void setLevel(String level)
  {
    this.level = level;
  }

  public final void setLocation(String location)
  {
    this.location = location;
  }

  public final void setNotes(String notes)
  {
    this.notes = notes;
  }

  public final void setOpponent(String opponent)
  {
    this.opponent = opponent;
  }

  public final void setResult(String result)
  {
    this.result = result;
  }

  public final void setScore(String score)
  {
    this.score = score;
  }

  public final void setSeason(String season)
  {
    this.season = season;
  }

  public final void setStatus(String status)
  {
    this.status = status;
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  public final void setTime(String time)
  {
    this.time = time;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final void setVenue(String venue)
  {
    this.venue = venue;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public String toString()
  {
    // Joins opponent and result with a slash, e.g. opponent A and result W give A / W; a null
    // field appears as null.
    return "" + this.opponent + " / " + this.result;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString (title);
    parcel.writeString(subtitle);
    parcel.writeString(opponent);
    parcel.writeString(time);
    parcel.writeString(result);
    // A null date is written as a null string, because format() cannot take null.
    parcel.writeString(this.date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(this.date));
    parcel.writeString(season);
    parcel.writeString(division);
    parcel.writeString(level);
    parcel.writeString(venue);
    parcel.writeString(location);
    parcel.writeString(score);
    parcel.writeString(status);
    parcel.writeString(notes);
    parcel.writeParcelable(category, 0);
  }
}
