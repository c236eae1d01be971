/*
 * Holds a page of calendar events, parsed by Gson from its Objects array, and lets it travel
 * through a Parcel. Events writes its EventItem list as a typed list. Each EventItem writes seven
 * strings, an all-day flag and an optional Location, and its Parcel constructor reads them back in
 * that order. Location carries only a name, and that name decides whether an event counts as
 * having a location.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a page of calendar events; the events are in Objects.
 */
public class Events implements Parcelable {
    @SerializedName("Objects")
    private ArrayList<EventItem> events = new ArrayList<>();

    public Events() {
    }

    public Events(Parcel in) {
        // Appends into the list made at field initialisation, which starts empty.
        in.readTypedList(this.events, EventItem.CREATOR);
    }

    /**
     * Returns the live list, so any change the caller makes to it alters this page.
     */
    public final List<EventItem> getEvents() {
        return this.events;
    }

    public static final Creator<Events> CREATOR = new EventsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.events);
    }

    /**
     * One calendar event. Date-time values are ISO strings; an all-day event may carry only the
     * date forms StartDay and EndDay.
     */
    public static class EventItem implements Parcelable {
        @SerializedName("Title")
        private String title;
        @SerializedName("OrgUnitName")
        private String name;
        @SerializedName("Description")
        private String description;
        @SerializedName("StartDateTime")
        private String startDateTime;
        @SerializedName("EndDateTime")
        private String endDateTime;
        @SerializedName("StartDay")
        private String startDate;
        @SerializedName("EndDay")
        private String endDate;
        @SerializedName("IsAllDayEvent")
        private boolean allDay;
        @SerializedName("Location")
        private Location location;

        public EventItem() {
        }

        /**
         * Reads fields in the exact order writeToParcel writes them. The first seven are all
         * strings, so a misordered read would silently swap values rather than fail.
         */
        public EventItem(Parcel parcel) {
            this.title = parcel.readString();
            this.name = parcel.readString();
            this.description = parcel.readString();
            this.startDateTime = parcel.readString();
            this.endDateTime = parcel.readString();
            this.startDate = parcel.readString();
            this.endDate = parcel.readString();
            // The array must have length one to match the one-element array written for allDay,
            // because readBooleanArray rejects a length that differs.
            boolean[] booleanArray = new boolean[1];
            parcel.readBooleanArray(booleanArray);
            this.allDay = booleanArray[0];
            // Location's class loader lets the nested class be found; a location written as null
            // reads back as null.
            this.location = parcel.readParcelable(Location.class.getClassLoader());
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * The line shown under the title: the course the event belongs to.
         */
        public final String getSubtitle() {
            return this.name;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getStartDateTime() {
            return this.startDateTime;
        }

        public final String getEndDateTime() {
            return this.endDateTime;
        }

        public final String getStartDate() {
            return this.startDate;
        }

        public final String getEndDate() {
            return this.endDate;
        }

        public final boolean isAllDay() {
            return this.allDay;
        }

        /**
         * True only when a Location is present and has a name. For example, {"Location":{}} gives
         * a Location whose name is null, so this returns false.
         */
        public final boolean hasLocation() {
            return this.location != null && this.location.getName() != null;
        }

        public final Location getLocation() {
            return this.location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.title);
            out.writeString(this.name);
            out.writeString(this.description);
            out.writeString(this.startDateTime);
            out.writeString(this.endDateTime);
            out.writeString(this.startDate);
            out.writeString(this.endDate);
            // The flag goes into a one-element array so that the constructor can read it back with
            // readBooleanArray.
            out.writeBooleanArray(new boolean[]{this.allDay});
            out.writeParcelable(this.location, 0);
        }

        public static final Creator<EventItem> CREATOR = new EventsEventItemCreator();
    }

    public static class Location implements Parcelable {
        @SerializedName("Name")
        private String name;

        public Location() {
        }

        /**
         * Reads the single name string that writeToParcel writes; a null name is restored as null.
         */
        public Location(Parcel parcel) {
            this.name = parcel.readString();
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.name);
        }

        public static final Creator<Location> CREATOR = new EventsLocationCreator();
    }
}
