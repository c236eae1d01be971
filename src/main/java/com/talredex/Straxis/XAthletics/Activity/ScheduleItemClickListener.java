/*
 * Opens SportsScheduleDetails for the tapped game. The list position indexes the owner's
 * scheduleData game list, and the game's fields are copied into extras together with the owner's
 * gameName.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.XAthletics.Model.Game;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsScheduleDetails;

import java.text.SimpleDateFormat;

final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleEvent owner;

    ScheduleItemClickListener(final ScheduleEvent scheduleEvent) {
        owner = scheduleEvent;
    }

    @Override
    public final void onItemClick(final AdapterView<?> av,
                                  final View view,
                                  final int position,
                                  final long id) {
        Game game = owner.scheduleData.getSchedule().getGames().get(position);
        Intent i = new Intent(owner.frameActivity,
                SportsScheduleDetails.class);
        i.putExtra("GameName", owner.gameName);
        i.putExtra("Title", game.getOpponent());
        // The keys follow the code's mapping: Title gets getOpponent(), Opponent gets getTitle(),
        // EventLocation gets getTime(), EventTime gets getResult(), and EventTimeOverride gets
        // getVenue().
        i.putExtra("Opponent", game.getTitle());
        // Both date extras format getDate() in the default locale: month, day and year for
        // EventDate, and the full weekday name for EventDay.
        i.putExtra("EventDate", new SimpleDateFormat("MMM dd yyyy").format(game.getDate()));
        i.putExtra("EventDay", new SimpleDateFormat("EEEE").format(game.getDate()));
        i.putExtra("EventLocation", game.getTime());
        i.putExtra("EventTime", game.getResult());
        i.putExtra("EventTimeOverride", game.getVenue());
        owner.startActivityForResult(i,
                0);
    }
}
