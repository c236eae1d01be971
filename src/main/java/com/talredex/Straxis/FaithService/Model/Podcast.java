/*
 * Podcast entry that Gson fills from the title, date and url keys, or that is rebuilt from a
 * Parcel; the parcel constructor and writeToParcel handle the same three strings in the same
 * order.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One podcast: its title, date ("yyyy-MM-dd HH:mm:ss") and audio link.
 */
public class Podcast implements Parcelable
{
	public static final Parcelable.Creator<Podcast> CREATOR = new PodcastCreator();
	@SerializedName("title")
	private String title;
	@SerializedName("date")
	private String date;
	@SerializedName("url")
	private String url;

	public Podcast() {
	}

	/**
	 * Reads follow writeToParcel's order exactly; swapping two lines would not fail, it would
	 * silently put one field's text into another.
	 */
	public Podcast(Parcel source) {
		title = source.readString();
		date = source.readString();
		url = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	public final String getDate() {
		return date;
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(date);
		dest.writeString(url);
	}
}
