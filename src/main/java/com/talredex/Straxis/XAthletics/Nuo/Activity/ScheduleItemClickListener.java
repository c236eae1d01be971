/*
 * Opens SportsScheduleDetails for a tapped schedule row, copying the game's fields into string
 * extras that the details screen reads back by key.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.XAthletics.Model.Game;

import java.text.SimpleDateFormat;

final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	final SportsSchedule schedule;

	ScheduleItemClickListener(SportsSchedule sportsschedule) {
		schedule = sportsschedule;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		Game game = schedule.scheduleAdapter.getItem(i);
		Intent intent = new Intent(schedule.frameActivity,
				SportsScheduleDetails.class);
		intent.putExtra("GameName", schedule.gameName);
		// Each key is filled from the getter paired with it here, so the key, not the getter's
		// name, decides where a value appears on the details screen and in the calendar event.
		intent.putExtra("Title", game.getOpponent());
		intent.putExtra("Opponent", game.getTitle());
		// The date is sent twice as text, once as abbreviated month, day and year and once as the
		// full weekday name, both formatted in the default locale.
		intent.putExtra("EventDate", (new SimpleDateFormat("MMM dd yyyy"))
				.format(game.getDate()));
		intent.putExtra("EventDay", (new SimpleDateFormat("EEEE")).format(game
				.getDate()));
		intent.putExtra("EventLocation", game.getTime());
		intent.putExtra("EventTime", game.getResult());
		intent.putExtra("EventTimeOverride", game.getVenue());
		schedule.startActivityForResult(intent, 0);
	}
}
