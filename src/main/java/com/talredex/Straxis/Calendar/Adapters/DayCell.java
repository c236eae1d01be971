/*
 * Holds one calendar grid slot: its day number and whether it lies in the shown month, plus the
 * date and events flag that CalendarGridAdapter sets for in-month slots.
 */
package com.talredex.Straxis.Calendar.Adapters;

import java.util.Date;

/**
 * Stores the calendar cell details.
 * 
 */
final class DayCell {

	final CalendarGridAdapter adapter;

	public boolean inMonth;

	public int dayOfMonth;

	public boolean hasEvents;

	public Date date;

	public DayCell(CalendarGridAdapter adapter, int dayOfMonth) {
		this.adapter = adapter;
		this.dayOfMonth = dayOfMonth;
		this.inMonth = true;
	}

	public DayCell(CalendarGridAdapter adapter, int dayOfMonth, byte b) {
		this.adapter = adapter;
		this.dayOfMonth = dayOfMonth;
		this.inMonth = false;
	}

}
