package com.talredex.Straxis.Calendar.Fragments;

import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Next day button click listener. Moves the selected date forward by one day
 * and reloads the events.
 */
final class NextDayClickListener implements View.OnClickListener {

	/**
	 * Kept so the click can move the fragment's selected date and start its reload.
	 */
	final TodayViewFragment  fragment;

	NextDayClickListener(TodayViewFragment  fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View src) {
		// Both day buttons are disabled while the next day loads, so repeated taps cannot advance
		// the date again mid-load.
		fragment.prevButton.setEnabled(false);
		fragment.nextButton.setEnabled(false);
		final Calendar c = GregorianCalendar.getInstance();
		c.setTime(fragment.selectedDate);
		// Calendar.add rolls over month and year, so the last day of a month moves to the first of
		// the next.
		c.add(Calendar.DAY_OF_MONTH, 1);
		fragment.selectedDate = c.getTime();
		
		// The progress bar is shown before loadData so it is visible for the whole reload.
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.loadData();

	}	
}
