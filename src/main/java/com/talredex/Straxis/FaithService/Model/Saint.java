/*
 * Saint entry that Gson fills from the name, date, description and mediaUrl keys, or that is
 * rebuilt from a Parcel; all four fields are plain strings, so the date is never parsed here.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One saint of the "saints" array: name, date ("yyyy-MM-dd HH:mm:ss"), description (HTML) and
 * an optional media link.
 */
public class Saint implements Parcelable
{
	public static final Parcelable.Creator<Saint> CREATOR = new SaintCreator();
	@SerializedName("name")
	private String name;
	@SerializedName("date")
	private String date;
	@SerializedName("description")
	private String description;
	@SerializedName("mediaUrl")
	private String mediaUrl;

	public Saint() {
	}

	/**
	 * Reads mirror writeToParcel's order; a missing mediaUrl is written as null and read back as
	 * null, so callers still need a null check after a parcel round trip.
	 */
	public Saint(Parcel source) {
		name = source.readString();
		date = source.readString();
		description = source.readString();
		mediaUrl = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	public final String getDate() {
		return date;
	}

	public final String getDescription() {
		return description;
	}

	public final String getMediaUrl() {
		return mediaUrl;
	}

	public final String getName() {
		return name;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(date);
		dest.writeString(description);
		dest.writeString(mediaUrl);
	}
}
