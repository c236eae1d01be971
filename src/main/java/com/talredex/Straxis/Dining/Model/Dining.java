/*
 * Models a menu tree of places, then folders, nested folders and recipe items, filled through
 * setters and add methods and passed between components as a Parcel. Each class writes its fields
 * and typed lists in a fixed order, and its Parcel constructor reads them back in exactly that
 * order, so a change on one side must be made on the other. Writing and reading recurse: a place
 * parcels its folders, and each folder parcels its sub-folders and items. Two flags, parent and
 * withItems, change only through the mark methods, never as a side effect of adding folders or
 * items.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The dining menu: places, each holding up to three levels of folders, whose folders hold recipe
 * items.
 */
public class Dining implements Parcelable {
	/**
	 * Initialised here and never reassigned, so it is never null; getPlaces hands out this live
	 * list, and changes callers make through it are parcelled too.
	 */
	private ArrayList<DiningPlace> places = new ArrayList<DiningPlace>();

	public Dining() {}

	public final ArrayList<DiningPlace> getPlaces() {
		return places;
	}

	public final void addPlace(DiningPlace place) {
		places.add(place);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the count, then each place through its own writeToParcel; the constructor must
		// read it back with DiningPlace.CREATOR.
		dest.writeTypedList(places);
	}

	public static final Parcelable.Creator<Dining> CREATOR = new DiningCreator();

	/**
	 * Reads the fields in the same order writeToParcel wrote them.
	 */
	public Dining(Parcel in) {
		// Field initialisers run before this body, so places is already an empty list that
		// readTypedList can fill.
		in.readTypedList(places, DiningPlace.CREATOR);
	}

	/**
	 * A dining place (a place element) with its top-level folders.
	 */
	public static class DiningPlace implements Parcelable {
		private String guid;
		private String name;
		private ArrayList<Folder> folders = new ArrayList<Folder>();

		public DiningPlace() {}

		public final void setGuid(String guid) {
			this.guid = guid;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void addFolder(Folder folder) {
			folders.add(folder);
		}

		public final ArrayList<Folder> getFolders() {
			return folders;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(guid);
			dest.writeString(name);
			// The order guid, name, folders is the wire format that the DiningPlace Parcel
			// constructor reads back.
			dest.writeTypedList(folders);
		}

		public static final Parcelable.Creator<DiningPlace> CREATOR = new DiningPlaceCreator();

		public DiningPlace(Parcel in) {
			guid = in.readString();
			name = in.readString();
			// Folder.CREATOR reads each folder, and each folder then reads its own sub-folders, so
			// the whole tree comes back from one call.
			in.readTypedList(folders, Folder.CREATOR);
		}
	}

	/**
	 * A menu folder (folder1, folder2 or folder3 element) with its sub-folders and items.
	 */
	public static class Folder implements Parcelable {
		private String link;
		private String name;
		private int sort;
		private String guid;
		/**
		 * Reports a flag set by markAsParent, not the size of folders; a folder given sub-folders
		 * without that call still answers false from hasFolders.
		 */
		private boolean parent;
		private boolean withItems;
		private ArrayList<Folder> folders = new ArrayList<Folder>();
		private ArrayList<RecipeItem> items = new ArrayList<RecipeItem>();

		public Folder() {}

		public final void setLink(String link) {
			this.link = link;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setSort(int sort) {
			this.sort = sort;
		}

		public final void setGuid(String guid) {
			this.guid = guid;
		}

		public final void addFolder(Folder folder) {
			folders.add(folder);
		}

		public final ArrayList<Folder> getFolders() {
			return folders;
		}

		public final void addItem(RecipeItem item) {
			items.add(item);
		}

		public final ArrayList<RecipeItem> getItems() {
			return items;
		}

		/**
		 * Flags the folder as holding sub-folders.
		 */
		public final void markAsParent() {
			parent = true;
		}

		public final boolean hasFolders() {
			return parent;
		}

		/**
		 * Flags the folder as holding items.
		 */
		public final void markHasItems() {
			withItems = true;
		}

		public final boolean hasItems() {
			return withItems;
		}

		/**
		 * The spinner shows a folder by its name.
		 */
		@Override
		public String toString() {
			// Returns null if setName was never called.
			return name;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(link);
			dest.writeString(name);
			dest.writeInt(sort);
			dest.writeString(guid);
			// Booleans travel as the ints 1 or 0, and the constructor counts only 1 as true.
			dest.writeInt(parent ? 1 : 0);
			dest.writeInt(withItems ? 1 : 0);
			// Sub-folders are written before items, and each one recursively, so a three-level
			// tree nests three times in the parcel.
			dest.writeTypedList(folders);
			dest.writeTypedList(items);
		}

		public static final Parcelable.Creator<Folder> CREATOR = new FolderCreator();

		public Folder(Parcel in) {
			link = in.readString();
			name = in.readString();
			sort = in.readInt();
			guid = in.readString();
			parent = in.readInt() == 1;
			withItems = in.readInt() == 1;
			in.readTypedList(folders, Folder.CREATOR);
			in.readTypedList(items, RecipeItem.CREATOR);
		}
	}

	/**
	 * A menu item (an item element).
	 */
	public static class RecipeItem implements Parcelable {
		private String guid;
		/**
		 * Cost is held as text; nothing in this class parses it as a number.
		 */
		private String cost;
		private String name;
		private String description;
		private String category;

		public RecipeItem() {}

		public final void setGuid(String guid) {
			this.guid = guid;
		}

		public final void setCost(String cost) {
			this.cost = cost;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setCategory(String category) {
			this.category = category;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order guid, cost, name, description, category must match the RecipeItem Parcel
			// constructor.
			dest.writeString(guid);
			dest.writeString(cost);
			dest.writeString(name);
			dest.writeString(description);
			dest.writeString(category);
		}

		public static final Parcelable.Creator<RecipeItem> CREATOR = new RecipeItemCreator();

		public RecipeItem(Parcel in) {
			guid = in.readString();
			cost = in.readString();
			name = in.readString();
			description = in.readString();
			category = in.readString();
		}
	}
}
