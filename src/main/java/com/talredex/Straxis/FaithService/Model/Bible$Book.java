package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A book title and its chapters, as parsed from "Title" and "Chapters".
 */
public class Bible$Book implements Parcelable
{
	public static final Parcelable.Creator<Bible$Book> CREATOR = new BookCreator();
	@SerializedName("Title")
	private String title;
	@SerializedName("Chapters")
	private List<Bible$Chapter> chapters = new ArrayList<Bible$Chapter>();

	public Bible$Book() {
	}

	public Bible$Book(Parcel source) {
		// Reads the title and then the chapters, the order writeToParcel writes them. Changing one
		// side alone misreads the parcel.
		title = source.readString();
		source.readTypedList(chapters, Bible$Chapter.CREATOR);
	}

	public int describeContents() {
		return hashCode();
	}

	public final List<Bible$Chapter> getChapters() {
		return chapters;
	}

	public final String getTitle() {
		return title;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeTypedList(chapters);
	}
}
