/*
 * Pairs a date with a count and makes it Parcelable, writing the date as formatted text and the
 * count as an int.
 */
package com.talredex.Straxis.Calendar.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DayEventCount implements Parcelable {

	
	private Date date;

	private int count;

	private static Date parseDate(String dateStr)
	{
		// Uses the same pattern that writeToParcel formats with. A string that fails to parse
		// yields null after the stack trace is printed.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy");
		Date d = null;
		try {
			d = dateFormatter.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return d;
	}
	
	public DayEventCount() {
	}

	/**
	 * Reads in the order writeToParcel writes: date string, then count.
	 */
	public DayEventCount(Parcel in) {
		this.date  = parseDate(in.readString());
		this.count = in.readInt(); 
	}
	
	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setDate(Date date) {
		this.date = date;
	}

	public final Date getDate() {
		return date;
	}
	
	
    public static final Parcelable.Creator<DayEventCount> CREATOR
    	= new DayEventCountCreator();
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Date d = this.date;
  		// The pattern keeps whole seconds only, so milliseconds are lost on a round trip.
  		dest.writeString(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy").format(d));
  		dest.writeInt(this.count);
	}
	
}
