/*
 * Holds one campus building's fields as strings and passes them between the map screens as a
 * Parcelable. The parcel layout is the fourteen fields in a fixed order, which the Parcel
 * constructor reads back. guid and createdOn have setters and travel through the parcel, but they
 * have no getters here. Comparison uses the name alone, so two buildings whose names differ only
 * in case compare equal.
 */
package com.talredex.Straxis.XCampusMap.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One BUILDING of a campus, with its address, position and details, passed between the map
 * screens as a Parcelable. Buildings sort by name, ignoring case.
 */
public class Building
    implements Parcelable, Comparable<Building>
{
	 public static final Parcelable.Creator<Building> CREATOR = new BuildingCreator();

    private String id;
    private String guid;
    private String name;
    /**
     * Address lines start as empty strings, so a building filled by setters but never given an
     * address returns "" rather than null. A parcel read overwrites them with whatever was
     * written, including null.
     */
    private String address1 = "";
    private String address2 = "";
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String latitude;
    private String longitude;
    private String description;
    private String image;
    private String createdOn;

    public Building(){
    }

	/**
	 * Reads fields in exactly the order writeToParcel writes them.
	 */
	public Building(Parcel in) {
		id = in.readString();
		guid = in.readString();
		name = in.readString();
		address1 = in.readString();
		address2 = in.readString();
		city = in.readString();
		state = in.readString();
		zip = in.readString();
		phone = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		description = in.readString();
		image = in.readString();
		createdOn = in.readString();
	}

    public String getId(){
    	return id;
    }

    public void setId(String id){
    	this.id = id;
    }

    public void setGuid(String guid){
    	this.guid = guid;
    }

    public String getName(){
    	return name;
    }

    public void setName(String name){
    	this.name = name;
    }

    public String getAddress1(){
    	return address1;
    }

    public void setAddress1(String address1){
    	this.address1 = address1;
    }

    public String getAddress2(){
    	return address2;
    }

    public void setAddress2(String address2){
    	this.address2 = address2;
    }

    public String getCity(){
    	return city;
    }

    public void setCity(String city){
    	this.city = city;
    }

    public String getState(){
    	return state;
    }

    public void setState(String state){
    	this.state = state;
    }

    public String getZip(){
    	return zip;
    }

    public void setZip(String zip){
    	this.zip = zip;
    }

    public String getPhone(){
    	return phone;
    }

    public void setPhone(String phone){
    	this.phone = phone;
    }

    public String getLatitude(){
    	return latitude;
    }

    public void setLatitude(String latitude){
    	this.latitude = latitude;
    }

    public String getLongitude(){
    	return longitude;
    }

    public void setLongitude(String longitude){
    	this.longitude = longitude;
    }

    public String getDescription(){
    	return description;
    }

    public void setDescription(String description){
    	this.description = description;
    }

    /**
     * Returns the image field, which is set through setImage.
     */
    public String getImageUrl(){
    	return image;
    }

    public void setImage(String image){
    	this.image = image;
    }

    public void setCreatedOn(String createdOn){
    	this.createdOn = createdOn;
    }

    @Override
    public int compareTo(Building another) {
    	// Both names must be non-null: a null receiver name or a null argument name throws
    	// NullPointerException. For example, "arena" versus "Library" compares 'a' with 'l' and
    	// puts arena first, where plain compareTo would put Library first because 'L' (76) is
    	// below 'a' (97).
    	return name.compareToIgnoreCase(another.name);
    }

    @Override
    public int describeContents() {
    	return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	// Any change here must be mirrored in the Parcel constructor, which reads the same
    	// fourteen strings by position. A mismatch shifts every later field.
    	out.writeString(id);
    	out.writeString(guid);
    	out.writeString(name);
    	out.writeString(address1);
    	out.writeString(address2);
    	out.writeString(city);
    	out.writeString(state);
    	out.writeString(zip);
    	out.writeString(phone);
    	out.writeString(latitude);
    	out.writeString(longitude);
    	out.writeString(description);
    	out.writeString(image);
    	out.writeString(createdOn);
    }
}
