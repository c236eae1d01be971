/*
 * Three-level tree of Gson-filled data: Schedule holds Places, each Places holds Groups and each
 * Groups holds GroupTimes, and every level is Parcelable. Each level writes its own strings first
 * and then its child list with writeTypedList, and the child's CREATOR rebuilds each element, so a
 * whole schedule crosses a Parcel in one call. Every list field starts as an empty ArrayList,
 * which the parcel constructors fill in place.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The mass schedule: places, each with its address, details, links and groups of times.
 */
public class Schedule implements Parcelable
{
	public static final Parcelable.Creator<Schedule> CREATOR = new ScheduleCreator();
	/**
	 * Non-null from the start: because the no-argument constructor runs, Gson keeps this empty
	 * list when the JSON has no places key, and readTypedList needs a list to fill.
	 */
	@SerializedName("places")
	public List<Places> places = new ArrayList<Places>();

	public Schedule() {
	}

	public Schedule(Parcel source) {
		// Fills the existing list from the count and elements that writeTypedList wrote;
		// Places.CREATOR builds each entry, and each entry in turn reads its own groups.
		source.readTypedList(this.places, Places.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes show in the schedule and in
	 * any later parcel.
	 */
	public final List<Places> getPlaces() {
		return this.places;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.places);
	}

	/**
	 * A place of worship; latitude and longitude stay strings, as the map screen takes them.
	 */
	public static class Places implements Parcelable
	{
		public static final Parcelable.Creator<Places> CREATOR = new PlacesCreator();
		@SerializedName("name")
		private String name;
		@SerializedName("location")
		private String location;
		@SerializedName("address1")
		private String address1;
		@SerializedName("address2")
		private String address2;
		@SerializedName("city")
		private String city;
		@SerializedName("state")
		private String state;
		@SerializedName("zip")
		private String zip;
		@SerializedName("latitude")
		private String latitude;
		@SerializedName("longitude")
		private String longitude;
		@SerializedName("details")
		private String details;
		@SerializedName("url1")
		private String url1;
		@SerializedName("url2")
		private String url2;
		/**
		 * Starts empty, so a Places that Gson built without a groups key still has a list to
		 * iterate.
		 */
		@SerializedName("groups")
		public List<Groups> groups = new ArrayList<Groups>();

		public Places() {
		}

		/**
		 * Twelve strings in a fixed order, then the groups; the sequence must match writeToParcel
		 * field for field, or every later value shifts.
		 */
		public Places(Parcel source) {
			name = source.readString();
			location = source.readString();
			address1 = source.readString();
			address2 = source.readString();
			city = source.readString();
			state = source.readString();
			zip = source.readString();
			latitude = source.readString();
			longitude = source.readString();
			details = source.readString();
			url1 = source.readString();
			url2 = source.readString();
			// Groups are read last because writeToParcel writes them last; the GroupTimes lists
			// nested inside them are read by Groups.CREATOR.
			source.readTypedList(groups, Groups.CREATOR);
		}

		public int describeContents() {
			return 0;
		}

		public final String getAddress1() {
			return address1;
		}

		public final String getAddress2() {
			return address2;
		}

		public final String getCity() {
			return city;
		}

		public final String getDetails() {
			return details;
		}

		public final List<Groups> getGroups() {
			return groups;
		}

		public final String getLatitude() {
			return latitude;
		}

		public final String getLocation() {
			return location;
		}

		public final String getLongitude() {
			return longitude;
		}

		public final String getName() {
			return name;
		}

		public final String getState() {
			return state;
		}

		public final String getUrl1() {
			return url1;
		}

		public final String getUrl2() {
			return url2;
		}

		public final String getZip() {
			return zip;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(location);
			dest.writeString(address1);
			dest.writeString(address2);
			dest.writeString(city);
			dest.writeString(state);
			dest.writeString(zip);
			dest.writeString(latitude);
			dest.writeString(longitude);
			dest.writeString(details);
			dest.writeString(url1);
			dest.writeString(url2);
			// The typed list goes after all twelve strings; each Groups then writes its name and
			// its times.
			dest.writeTypedList(groups);
		}
	}

	/**
	 * A named group of times (e.g. "Sunday") at one place.
	 */
	public static class Groups implements Parcelable
	{
		public static final Parcelable.Creator<Groups> CREATOR = new GroupsCreator();
		@SerializedName("name")
		private String name;
		@SerializedName("times")
		public List<GroupTimes> times = new ArrayList<GroupTimes>();

		public Groups() {
		}

		public Groups(Parcel source) {
			name = source.readString();
			// Name first, then times, matching writeToParcel below.
			source.readTypedList(times, GroupTimes.CREATOR);
		}

		public int describeContents() {
			return 0;
		}

		public final String getName() {
			return name;
		}

		public final List<GroupTimes> getTimes() {
			return times;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeTypedList(times);
		}
	}

	/**
	 * One time of a group: its label, the time and optional notes.
	 */
	public static class GroupTimes implements Parcelable
	{
		public static final Parcelable.Creator<GroupTimes> CREATOR = new GroupTimesCreator();
		@SerializedName("label")
		private String label;
		@SerializedName("time")
		private String time;
		@SerializedName("notes")
		private String notes;

		public GroupTimes() {
		}

		/**
		 * Label, time, notes: the same order writeToParcel uses; notes may be null and round-trips
		 * as null.
		 */
		public GroupTimes(Parcel source) {
			label = source.readString();
			time = source.readString();
			notes = source.readString();
		}

		public int describeContents() {
			return 0;
		}

		public final String getLabel() {
			return label;
		}

		public final String getNotes() {
			return notes;
		}

		public final String getTime() {
			return time;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(label);
			dest.writeString(time);
			dest.writeString(notes);
		}
	}
}
