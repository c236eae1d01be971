package com.talredex.Straxis.Calendar.Adapters;

import java.util.Date;

/**
 * Date selction listerner. Called from CalendarGridAdapter
 * 
 * @see CalendarGridAdapter
 * 
 */
public interface DateSelectionListener {
	/**
	 * Receives the midnight date of the tapped day, only for days with events.
	 */
	void onDateSelected(Date date);
}
