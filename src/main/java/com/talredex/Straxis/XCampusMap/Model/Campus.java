/*
 * Holds one campus: its name, id, default flag, centre coordinates kept as strings, and its
 * buildings, and it can be written to a Parcel. writeToParcel and the Parcel constructor must use
 * the same field order: name, id, default flag, latitude, longitude, then the buildings. The
 * default flag is stored as the text true or false. Buildings are stored as a typed list and read
 * back through Building.CREATOR.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Campus
    implements Parcelable
{
	 public static final Parcelable.Creator<Campus> CREATOR = new CampusCreator();
    
    private String name;
    private String id;
    private boolean defaultCampus;
    private String centerLatitude;
    private String centerLongitude;
    private ArrayList<Building> buildings;
    
    
    public Campus(){
    	buildings = new ArrayList<Building>();
    }

	/**
	 * Calls this() first so that buildings is an empty list that readTypedList can fill.
	 */
	public Campus(Parcel in) {
		this();
		name = in.readString();
		id = in.readString();
		// Reads back the text written in writeToParcel, ignoring case; any value other than true
		// reads back as false.
		defaultCampus = in.readString().equalsIgnoreCase("true")?true:false;
		centerLatitude = in.readString();
		centerLongitude = in.readString();
		in.readTypedList(buildings, Building.CREATOR);
		
	}

	public String getName(){
    	return name;
    }
    
    public String getId(){
    	return id;
    }

    public void setId(String id){
    	this.id = id;
    }

    public String getCenterLatitude(){
    	return centerLatitude;
    }

    public String getCenterLongitude(){
    	return centerLongitude;
    }

    public boolean isDefaultCampus(){
    	return defaultCampus;
    }

    public void setDefaultCampus(boolean defaultCampus){
    	this.defaultCampus = defaultCampus;
    }

    public void addBuilding(Building building){
    	this.buildings.add(building);
    }

    /**
     * Returns the list itself, so a caller that adds to or removes from it changes this campus.
     */
    public ArrayList<Building> getBuildings(){
    	return this.buildings;
    }

    @Override
    public int describeContents() {
    	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	out.writeString(name);
    	out.writeString(id);
    	out.writeString(defaultCampus?"true":"false");
    	out.writeString(centerLatitude);
    	out.writeString(centerLongitude);
    	out.writeTypedList(buildings);
    	
    }

    public void setName(String name) {
    	this.name = name;
    }

    public void setCenterLongitude(String centerLongitude) {
    	this.centerLongitude = centerLongitude;
    }

    public void setCenterLatitude(String centerLatitude) {
    	this.centerLatitude = centerLatitude;
    }
}
