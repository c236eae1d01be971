/*
 * Wraps the parsed map feed around one MapFeed$Buildings. The constructor starts with an empty
 * one, which the parser replaces through setBuildings. In the parcel it is nested with
 * writeParcelable and read back using this class's class loader.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class MapFeed implements Parcelable
{
	 public static final Parcelable.Creator<MapFeed> CREATOR = new MapFeedCreator();
    private MapFeed$Buildings buildings;
    
    
    public MapFeed()
    {
    	buildings = new MapFeed$Buildings();
    }

	public MapFeed(Parcel in) {
		this();
		buildings = in.readParcelable(getClass().getClassLoader());
	}

	public void setBuildings(MapFeed$Buildings buildings){
    	this.buildings = buildings;
    }
    
    public MapFeed$Buildings getBuildings(){
    	return buildings;
    }
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(buildings, 0);
		
	}
    
}
