/*
 * Prayer entry that Gson fills from the title, author and text keys, or that PrayerCreator
 * rebuilds from a Parcel; both parcel methods handle the three strings in the order title, author,
 * text.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One prayer of the "prayers" array: its title, author and text (HTML).
 */
public class Prayer implements Parcelable
{
	public static final Parcelable.Creator<Prayer> CREATOR = new PrayerCreator();
	@SerializedName("title")
	private String title;
	@SerializedName("author")
	private String author;
	@SerializedName("text")
	private String text;

	public Prayer() {
	}

	/**
	 * Must read in writeToParcel's order; a null field written there comes back as null here.
	 */
	public Prayer(Parcel source) {
		title = source.readString();
		author = source.readString();
		text = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	public final String getAuthor() {
		return author;
	}

	public final String getText() {
		return text;
	}

	public final String getTitle() {
		return title;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(author);
		dest.writeString(text);
	}
}
