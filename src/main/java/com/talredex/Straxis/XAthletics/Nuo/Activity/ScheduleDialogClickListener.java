package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * -2 is DialogInterface.BUTTON_NEGATIVE and only dismisses. -1 is BUTTON_POSITIVE: it shows
 * progress and saves every game of the schedule to the device calendar.
 */
final class ScheduleDialogClickListener implements DialogInterface.OnClickListener {
	final SportsSchedule schedule;
	
	ScheduleDialogClickListener(SportsSchedule sportsschedule) {
		schedule = sportsschedule;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (i) {
		case -2:
			dialogInterface.dismiss();
			break;
		case -1:
			schedule.progressBar.setVisibility(View.VISIBLE);
			schedule.saveGamesToCalendar(schedule.scheduleFeed.getSchedule().getGames());
			break;
		default:
			break;
		}
	}
}
