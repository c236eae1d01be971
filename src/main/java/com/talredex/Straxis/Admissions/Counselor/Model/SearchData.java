/*
 * Parcelable holder for one search option, an int id and a String label. It is filled field by
 * field by CounselorFeedParser or restored from a Parcel through CREATOR.
 */
package com.talredex.Straxis.Admissions.Counselor.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchData implements Parcelable
{
  private int     searchId;
  private String  label;
  
  public static Parcelable.Creator<SearchData> CREATOR = new SearchDataCreator();

  public SearchData()
  {
    
  }
  
  /**
   * Reads the fields in the order writeToParcel writes them, int then String. Changing one order
   * without the other misreads the parcel.
   */
  public SearchData(Parcel parcel)
  {
    searchId = parcel.readInt();
    label = parcel.readString();
  }

  /**
   * @return the searchId
   */
  public final int getSearchId()
  {
    return searchId;
  }

  /**
   * @param searchId the searchId to set
   */
  public final void setSearchId(int searchId)
  {
    this.searchId = searchId;
  }
  
  public final void setLabel(String label)
  {
    this.label = label;
  }
  
  public final String getLabel()
  {
    return label;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int arg1)
  {
    dest.writeInt(searchId);
    dest.writeString(label);
    
  }

}
