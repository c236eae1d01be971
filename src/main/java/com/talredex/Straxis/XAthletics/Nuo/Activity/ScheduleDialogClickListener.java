package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * The negative button only dismisses. The positive button shows progress and saves every game of
 * the schedule to the device calendar.
 */
final class ScheduleDialogClickListener implements DialogInterface.OnClickListener {
	final SportsSchedule schedule;
	
	ScheduleDialogClickListener(SportsSchedule sportsschedule) {
		schedule = sportsschedule;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (i) {
		case DialogInterface.BUTTON_NEGATIVE:
			dialogInterface.dismiss();
			break;
		case DialogInterface.BUTTON_POSITIVE:
			schedule.progressBar.setVisibility(View.VISIBLE);
			schedule.saveGamesToCalendar(schedule.scheduleFeed.getSchedule().getGames());
			break;
		default:
			break;
		}
	}
}
