package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A directory category (a TAG element of the category feed), known by its name.
 */
public class Category implements Parcelable {

	public static final Parcelable.Creator<Category> CREATOR = new CategoryCreator();

	private String name;

	public Category() {

	}

	Category(Parcel parcel) {
		name = parcel.readString();
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
	}
}
