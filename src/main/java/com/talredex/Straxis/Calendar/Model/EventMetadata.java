/*
 * Carries an event's priority, start, end, all-day flag and duration, and makes them Parcelable.
 * Dates travel as formatted text and the flag as the string true or false. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them.
 */
package com.talredex.Straxis.Calendar.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventMetadata implements Parcelable {

	
	private int priority;
	
	private Date start;
	
	private Date end;

	private boolean allDay;
	
	private long duration;

	private static Date parseDate(String dateStr)
	{
		// Returns null when parsing fails, including for a null string, whose exception is caught
		// here; so a null date written by formatDate reads back as null.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
		Date d = null;
		try {
			d = dateFormatter.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return d;
	}
	
	private static String formatDate(Date d)
	{
		// Whole-second pattern: milliseconds are dropped on a round trip.
		return d == null ? null : new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy").format(d);
	}

	
	public EventMetadata() {
	}

	public EventMetadata(Parcel in) {
		this.priority  = in.readInt();
		this.start     = parseDate(in.readString());
		this.end       = parseDate(in.readString());
		// Compared ignoring case, so only a string reading true sets the flag.
		this.allDay    = in.readString().equalsIgnoreCase("true");
		this.duration  = in.readLong(); 
	}
	
	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final void setStart(Date start) {
		this.start = start;
	}

	public final void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	public final Date getStart() {
		return start;
	}
	
	public final void setEnd(Date end) {
		this.end = end;
	}

	public final Date getEnd() {
		return end;
	}

	public final boolean isAllDay() {
		return allDay;
	}
	
	
    public static final Parcelable.Creator<EventMetadata> CREATOR
    	= new EventMetadataCreator();
    
	@Override
	public int describeContents() {
		return 0;
	}

	public final long getDuration() {
		return duration;
	}


	@Override
	public String toString() {
		// The text form lists priority, start, end and the all-day flag, separated by spaces;
		// duration is left out.
		StringBuilder buf = new StringBuilder();
		buf.append(priority); buf.append(" ");
		buf.append(start); buf.append(" ");
		buf.append(end); buf.append(" ");
		buf.append(allDay);
		return buf.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
 		dest.writeInt(this.priority);
  		dest.writeString(formatDate(this.start));
 		dest.writeString(formatDate(this.end));
 		dest.writeString(this.allDay ? "true" : "false");
  		dest.writeLong(this.duration);
	}

}
