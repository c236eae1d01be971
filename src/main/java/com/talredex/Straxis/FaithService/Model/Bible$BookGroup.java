package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of books within a testament.
 */
public class Bible$BookGroup implements Parcelable
{
	public static final Parcelable.Creator<Bible$BookGroup> CREATOR = new BookGroupCreator();
	@SerializedName("GroupTitle")
	private String groupTitle;
	@SerializedName("Books")
	public List<Bible$Book> books = new ArrayList<Bible$Book>();

	public Bible$BookGroup() {
	}

	public Bible$BookGroup(Parcel source) {
		// Title is read before books, matching writeToParcel; the two orders must change together.
		groupTitle = source.readString();
		source.readTypedList(books, Bible$Book.CREATOR);
	}

	public int describeContents() {
		return hashCode();
	}

	public final List<Bible$Book> getBooks() {
		return books;
	}

	public final String getGroupTitle() {
		return groupTitle;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupTitle);
		dest.writeTypedList(books);
	}
}
