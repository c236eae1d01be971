/*
 * Moves the month view forward one month. Paging is disabled, currentDate advances a month with
 * hours, minutes and seconds set to zero, and loadMonth fetches the new month; its callbacks
 * re-enable the buttons.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.view.View;

import java.util.Calendar;

final class NextMonthClickListener implements View.OnClickListener {

	final MonthViewFragment monthFragment;

	NextMonthClickListener(MonthViewFragment monthFragment) {
		this.monthFragment = monthFragment;
	}

	@Override
	public final void onClick(View v) {
		monthFragment.prevButton.setEnabled(false);
		monthFragment.nextButton.setEnabled(false);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(monthFragment.currentDate);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		monthFragment.currentDate = calendar.getTime();

		monthFragment.loadMonth();
	}

}
