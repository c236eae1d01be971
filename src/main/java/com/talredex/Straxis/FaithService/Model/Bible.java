/*
 * Models a Bible table of contents as a tree: testaments hold book groups, groups hold books, and
 * books hold chapters. Gson fills it from the JSON keys given in @SerializedName. Android
 * components pass it as a Parcelable. Each level writes its own strings and then its child list
 * with writeTypedList. Its Parcel constructor reads them back in that same order through the child
 * type's CREATOR, so the whole tree is flattened and rebuilt recursively from the root.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Bible implements Parcelable
{
	/**
	 * Android looks up this static field by name when unparcelling a Bible; BibleCreator hands the
	 * Parcel to the Parcel constructor.
	 */
	public static final Parcelable.Creator<Bible>	   CREATOR	   = new BibleCreator();
	@SerializedName("BibleChapters")
	public List<Testament>	testaments	= new ArrayList<Testament>();

	public Bible() {
	}

	/**
	 * The field initializer has already created the list before this body runs, so readTypedList
	 * always gets a non-null target to fill.
	 */
	public Bible(Parcel source) {
		source.readTypedList(this.testaments, Testament.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the list itself rather than a copy, so changes a caller makes show up in this Bible
	 * and in what it later parcels.
	 */
	public final List<Testament> getTestaments() {
		return this.testaments;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.testaments);
	}

	public static class Testament implements Parcelable {
		public static final Parcelable.Creator<Testament> CREATOR = new TestamentCreator();
		@SerializedName("Testament")
		private String		  name;
		@SerializedName("BookGroups")
		public List<BookGroup> bookGroups = new ArrayList<BookGroup>();

		public Testament() {
		}
	
		/**
		 * Reads name before book groups, mirroring writeToParcel; changing the order on one side
		 * alone would misread every value that follows in the parcel.
		 */
		public Testament(Parcel source) {
			name = source.readString();
			source.readTypedList(bookGroups, BookGroup.CREATOR);
		}

		public int describeContents() {
			return 0;
		}

		public final List<BookGroup> getBookGroups() {
			return bookGroups;
		}

		public final String getName() {
			return name;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeTypedList(bookGroups);
		}
	}

	public static class BookGroup implements Parcelable
	{
		public static final Parcelable.Creator<BookGroup> CREATOR = new BookGroupCreator();
		@SerializedName("GroupTitle")
		private String groupTitle;
		@SerializedName("Books")
		public List<Book> books = new ArrayList<Book>();

		public BookGroup() {
		}

		public BookGroup(Parcel source) {
			groupTitle = source.readString();
			source.readTypedList(books, Book.CREATOR);
		}

		public int describeContents() {
			return 0;
		}

		public final List<Book> getBooks() {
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

	public static class Book implements Parcelable
	{
		public static final Parcelable.Creator<Book> CREATOR = new BookCreator();
		@SerializedName("Title")
		private String title;
		@SerializedName("Chapters")
		private List<Chapter> chapters = new ArrayList<Chapter>();

		public Book() {
		}

		public Book(Parcel source) {
			title = source.readString();
			source.readTypedList(chapters, Chapter.CREATOR);
		}

		public int describeContents() {
			return 0;
		}

		public final List<Chapter> getChapters() {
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

	public static class Chapter implements Parcelable {
		public static final Parcelable.Creator<Chapter> CREATOR = new ChapterCreator();
		@SerializedName("Chapter")
		private String chapter;
		@SerializedName("ChapterLink")
		public String link;

		public Chapter() {
		}

		/**
		 * Reads chapter before link, the order writeToParcel writes them; either may come back
		 * null if it was null when written.
		 */
		public Chapter(Parcel source) {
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
}
