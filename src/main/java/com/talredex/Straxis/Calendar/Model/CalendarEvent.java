/*
 * Holds one calendar event's fields through plain getters and setters, with equality defined by
 * uid alone.
 */
package com.talredex.Straxis.Calendar.Model;

import java.util.Date;

/**
 * CalendarEvent class include all the attributes to store the event 
 * details.
 * 
 */
public final class CalendarEvent {
	
	private String title;
	/**
	 * EventAdapter groups events under headers with Date.after on this value, so its time part
	 * affects grouping.
	 */
	private Date date;
	private String description;
	private String location;
	private String link;
	private String time;
	private String uid;
	private String timeDisplay;
	/**
	 * Defaults to an empty string, so EventAdapter's length check sees zero and falls back to the
	 * UTC time or the time text until an override is set.
	 */
	private String timeOverride = "";
	private String localTime;
	/**
	 * EventAdapter treats a value containing T00:00:00 as an all-day event.
	 */
	private String utcTime;
	private Date startDate;


	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDate(Date date) {
		this.date = date;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}
	
	public final void setStartDate(Date date){
		this.startDate = date;
	}

	public final Date getDate() {
		return date;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getLocation() {
		return location;
	}
	
	public final void setLink(String link) {
		this.link = link;
	}

	public final String getLink() {
		return link;
	}

	public final void setTime(String time) {
		this.time = time;
	}
	
	public final Date getStartDate(){
		return this.startDate;
	}

	public final void setTimeDisplay(String timeDisplay) {
		this.timeDisplay = timeDisplay;
	}

	public final String getTime() {
		return time;
	}
	
	public final void setUid(String u) {
		this.uid = u;
	}

	public final String getUid() {
		return uid;
	}
	
	public final void setTimeOverride(String s) {
		this.timeOverride = s;
	}

	public final String getTimeOverride() {
		return timeOverride;
	}
	
	public final void setLocalTime(String s) {
		this.localTime = s;
	}

	public final String getLocalTime() {
		return localTime;
	}
	
	public final void setUtcTime(String s) {
		this.utcTime = s;
	}

	public final String getUtcTime() {
		return utcTime;
	}

	@Override
	public final boolean equals(Object obj) {
		// An event with a null uid equals nothing. EventAdapter.appendEvents relies on this
		// comparison to skip events already listed.
		return uid != null && uid.equals(((CalendarEvent) obj).uid);
	}
}
