/*
 * Holds two strings, end and start, and parcels them. writeToParcel writes the end field and then
 * the start field, and the Parcel constructor reads them back into those same fields in that
 * order.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Segment implements Parcelable {
	private String end;
	private String start;
	
	public Segment() { }
	
	public Segment(Parcel in) {
		end = in.readString();
		start = in.readString();
	}
	
	public final String getEnd() {
		return start;
	}
	
	public final void setEnd(String end) {
		this.start = end;
	}
	
	public final String getStart() {
		return end;
	}
	
	public final void setStart(String start) {
		this.end = start;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(end);
		out.writeString(start);
	}
	
	public static final Parcelable.Creator<Segment> CREATOR = new SegmentCreator();
}
