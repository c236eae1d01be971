package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed tree: testaments, then book groups, books and chapters.
 */
public class Bible implements Parcelable
{
	public static final Parcelable.Creator<Bible>	   CREATOR	   = new BibleCreator();
	@SerializedName("BibleChapters")
	public List<Bible$Testament>	testaments	= new ArrayList<Bible$Testament>();

	public Bible() {
	}

	public Bible(Parcel source) {
		// Appends into the list the field initializer created; must mirror writeToParcel.
		source.readTypedList(this.testaments, Bible$Testament.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public final List<Bible$Testament> getTestaments() {
		return this.testaments;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.testaments);
	}
}
