/*
 * A folder node in a course tree that can be passed through Android Parcels. It holds a name, a
 * guid, a partial flag, and ordered lists of courses and nested subfolders. writeToParcel writes
 * the name, the guid, the flag as an int, then the course count and courses, then the subfolder
 * count and subfolders. readFromParcel reads the same sequence, and subfolders recurse through
 * Folder.CREATOR, so a whole tree travels in one parcel.
 */
package com.talredex.Straxis.Course.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Folder implements Parcelable {
	/* 
	 * Parcel Creator
	 */
	public static final Parcelable.Creator<Folder> CREATOR = new FolderCreator();
	
	private String name 				= "";
	private String guid 				= "";
	private boolean partial				= false;
	private ArrayList<Course> courses 	= new ArrayList<Course>();
	private ArrayList<Folder> subfolders 	= new ArrayList<Folder>();
	
	/*
	 * Constructor
	 */
	public Folder() {
		super();
	}
	
	/*
	 * Parcelable Constructor
	 */
	public Folder(Parcel in) {
		super();
		readFromParcel(in);
	}

	/*
	 * Parcelable
	 * Read from parcel
	 */
	private void readFromParcel(Parcel in) {
		this.name = in.readString();
		this.guid = in.readString();
		// The flag is written as 1 or 0, so any nonzero int reads back as true.
		this.partial = in.readInt() != 0;
		
		// Courses come before subfolders in the parcel. Swapping these blocks here or in
		// writeToParcel would misread every value that follows.
		int courseCount = in.readInt();
		for (int i = 0; i < courseCount; i++ ) {
			Course tempCourse = in.readParcelable(Course.class.getClassLoader());
			this.addCourse(tempCourse);
		}
		
		int subfolderCount = in.readInt();
		for (int i = 0; i < subfolderCount; i++ ) {
			// Each nested folder reads its own courses and subfolders in turn, so the whole
			// subtree is rebuilt depth first.
			Folder tempFolder = in.readParcelable(Folder.class.getClassLoader());
			this.addSubfolder(tempFolder);
		}
	}

	/*
	 * Getters & Setters
	 */
	public final String getName() {
		return name;
	}
	public final void addCourse(Course c) {
		this.courses.add(c);
	}
	
	public final void addSubfolder(Folder f) {
		this.subfolders.add(f);
	}
	
	public final void setName(String name) {
		this.name = name;
	}

	public final void setPartial(boolean partial) {
		this.partial = partial;
	}
	
	public final String getGuid() {
		return guid;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	public final boolean isPartial() {
		return partial;
	}

	/**
	 * Returns the folder's own list, not a copy, so callers that change it change this folder.
	 */
	public final ArrayList<Course> getCourses() {
		return courses;
	}

	/**
	 * A convenience method for determining if this folder contains any courses.
	 * @return The number of courses in this folder.
	 */
	public final int getCourseCount() {
		return courses.size();
	}
	
	/**
	 * Also returns the live list, as getCourses does.
	 */
	public final ArrayList<Folder> getSubfolders() {
		return subfolders;
	}
	
	/**
	 * 
	 * @return The number of subfolders in this folder.
	 */
	public final int getSubfolderCount() {
		return subfolders.size();
	}
	/*
	 * Overridden methods
	 */
    @Override
	public String toString() {
    	// Calls each course's and subfolder's toString in turn, so the output grows with the whole
    	// subtree below this folder.
    	StringBuilder format = new StringBuilder(name);

    	if (courses.size() > 0) {
    		format.append("\nCourses: ").append(
    				courses.toString());
    	}
    	
    	if (subfolders.size() > 0) {
    		format.append("\nSubfolders: ").append(
    				subfolders.toString());
    	}
		
		return format.toString();
	}
    
    /*
     * Parcelable 
     */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(guid);
		// Stored as an int because readFromParcel decodes it with readInt.
		if (partial) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
		}
		
		int courseCount = courses.size();
		dest.writeInt(courseCount);
		
		for (Course c : courses) {
			dest.writeParcelable(c, flags);
		}
		
		int subfolderCount = subfolders.size();
		dest.writeInt(subfolderCount);
		
		for (Folder s : subfolders) {
			dest.writeParcelable(s, flags);
		}
	}
}
