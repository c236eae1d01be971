/*
 * Holds one dining balance as three strings (meals, eagleBucks, sodexoBucks) and can be written to
 * and rebuilt from an Android Parcel. The Parcel constructor and CREATOR are the way back from a
 * Parcel.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Balance implements Parcelable {
	private String meals;
	private String eagleBucks;
	private String sodexoBucks;

	public Balance() {}

	public final String getMeals() {
		return meals;
	}

	public final void setMeals(String meals) {
		this.meals = meals;
	}

	public final String getSodexoBucks() {
		return sodexoBucks;
	}

	public final void setSodexoBucks(String sodexoBucks) {
		this.sodexoBucks = sodexoBucks;
	}

	public final String getEagleBucks() {
		return eagleBucks;
	}

	public final void setEagleBucks(String eagleBucks) {
		this.eagleBucks = eagleBucks;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in the order meals, eagleBucks, sodexoBucks. The Parcel constructor
		// reads them in the same order, so the two must change together.
		dest.writeString(meals);
		dest.writeString(eagleBucks);
		dest.writeString(sodexoBucks);
	}
	
	/**
	 * CREATOR rebuilds instances through the Balance(Parcel) constructor.
	 */
	public static final Parcelable.Creator<Balance> CREATOR = new BalanceCreator();
	
	public Balance(Parcel in) {
		meals = in.readString();
		eagleBucks = in.readString();
		sodexoBucks = in.readString();
	}
}
