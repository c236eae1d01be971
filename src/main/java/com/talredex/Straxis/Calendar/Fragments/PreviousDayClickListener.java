/*
 * Steps the day view back one day. Paging is disabled and selectedDate moves one calendar day
 * back, keeping its time of day. The spinner shows, then loadData runs, reusing the loaded month's
 * counts or downloading the new month.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class PreviousDayClickListener implements View.OnClickListener {

	final TodayViewFragment todayFragment;

	PreviousDayClickListener(TodayViewFragment todayFragment) {
		this.todayFragment = todayFragment;
	}

	@Override
	public final void onClick(View v) {
		todayFragment.prevButton.setEnabled(false);
		todayFragment.nextButton.setEnabled(false);

		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(todayFragment.selectedDate);
		calendar.add(Calendar.DATE, -1);
		todayFragment.selectedDate = calendar.getTime();

		todayFragment.progressBar.setVisibility(View.VISIBLE);
		todayFragment.loadData();
	}

}
