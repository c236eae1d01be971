/*
 * Holds the map feed's display options and its campuses, and can be written to a Parcel. The
 * parcel holds, in order, the default view string, the typed campus list, and a three-element
 * boolean array of showAllPins, showMapListFirst and dropOnlyFirstMapLocation. The Parcel
 * constructor reads these back in exactly that order, so any new field must be added to both
 * methods at the same position.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MapFeed$Buildings
    implements Parcelable
{
	 public static final Parcelable.Creator<MapFeed$Buildings> CREATOR = new MapFeedBuildingsCreator();
    
    private String defaultView;
    private boolean showMapListFirst;
    private boolean dropOnlyFirstMapLocation;
    private ArrayList<Campus> campuses;
    private boolean showAllPins;
    
    public MapFeed$Buildings()
    {
    	campuses = new ArrayList<Campus>();
    }

	public MapFeed$Buildings(Parcel in) {
		this();
		defaultView = in.readString();
		in.readTypedList(campuses, Campus.CREATOR);
		// The array must have length three to match the array written in writeToParcel, because
		// readBooleanArray fills a preallocated array.
		boolean[] boolArr = new boolean[3];
		in.readBooleanArray(boolArr);
		showAllPins = boolArr[0];
		showMapListFirst = boolArr[1];
		dropOnlyFirstMapLocation = boolArr[2];
	}

	public String getDefaultView(){
    	return defaultView;
    }

    public void setDefaultView(String defaultView){
    	this.defaultView = defaultView;
    }

    public boolean isShowAllPins(){
    	return showAllPins;
    }

    /**
     * showAllPins can only be switched on. The parser calls this when the showallpins attribute
     * equals 1.
     */
    public void enableShowAllPins(){
    	this.showAllPins = true;
    }
    
    public boolean isDropOnlyFirstMapLocation(){
    	return dropOnlyFirstMapLocation;
    }

    public void setDropOnlyFirstMapLocation(boolean dropOnlyFirstMapLocation){
    	this.dropOnlyFirstMapLocation = dropOnlyFirstMapLocation;
    }

    public void setShowMapListFirst(boolean showMapListFirst){
    	this.showMapListFirst = showMapListFirst;
    }

    public void addCampus(Campus campus){
    	this.campuses.add(campus);
    }

    /**
     * Returns the list itself rather than a copy.
     */
    public ArrayList<Campus> getCampuses(){
    	return this.campuses;
    }
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(defaultView);
		dest.writeTypedList(campuses);
		dest.writeBooleanArray(new boolean[]{showAllPins, showMapListFirst, dropOnlyFirstMapLocation});
		
	}
}
