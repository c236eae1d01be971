/*
 * Daily reading that Gson fills from the title, talkingPoint and content keys, or that is rebuilt
 * from a Parcel; the getters return the stored HTML strings unchanged, so rendering is left to the
 * caller.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One daily reading: its title, talking point (HTML) and content (HTML).
 */
public class Reading implements Parcelable
{
	public static final Parcelable.Creator<Reading> CREATOR = new ReadingCreator();
	@SerializedName("title")
	private String title;
	@SerializedName("talkingPoint")
	private String talkingPoint;
	@SerializedName("content")
	private String content;

	public Reading() {
	}

	/**
	 * Reads mirror writeToParcel's order (title, talkingPoint, content); a field added to one
	 * method must be added to the other at the same position.
	 */
	public Reading(Parcel source) {
		title = source.readString();
		talkingPoint = source.readString();
		content = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	public final String getContent() {
		return content;
	}

	public final String getTalkingPoint() {
		return talkingPoint;
	}

	public final String getTitle() {
		return title;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(talkingPoint);
		dest.writeString(content);
	}
}
