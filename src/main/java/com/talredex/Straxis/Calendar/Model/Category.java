/*
 * Holds an event category's id, name and event count and carries it between components as a
 * Parcelable, writing and reading the three values in the order id, name, count.
 */
package com.talredex.Straxis.Calendar.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable event category: its id, name and number of events.
 */
public class Category implements Parcelable {

	private String id;

	private String name;

	private int count;

	/**
	 * Id and name start null and count 0 until the setters run.
	 */
	public Category() {
	}

	/**
	 * Reads id, name, then count, mirroring writeToParcel.
	 */
	public Category(Parcel in) {
		this.id    = in.readString();
		this.name  = in.readString();
		// The int comes last; reading it before the strings would misalign every value.
		this.count = in.readInt();
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public static final Parcelable.Creator<Category> CREATOR
		= new CategoryCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeInt(this.count);
	}

}
