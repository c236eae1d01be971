package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter label and its link, both kept as strings.
 */
public class Bible$Chapter implements Parcelable {
	public static final Parcelable.Creator<Bible$Chapter> CREATOR = new ChapterCreator();
	@SerializedName("Chapter")
	private String chapter;
	@SerializedName("ChapterLink")
	public String link;

	public Bible$Chapter() {
	}

	public Bible$Chapter(Parcel source) {
		// Chapter comes before link, the same order writeToParcel uses. Swapping only one side
		// swaps the two values.
		chapter = source.readString();
		link = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	public final String getChapter() {
		return chapter;
	}

	public final String getLink() {
		return link;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(chapter);
		dest.writeString(link);
	}
}
