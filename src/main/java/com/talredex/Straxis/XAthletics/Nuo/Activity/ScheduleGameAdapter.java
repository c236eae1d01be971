/*
 * Fills each row of a schedule list with one game's text fields, reusing a recycled row when the
 * list supplies one. getView reads two settings from the owning SportsSchedule: layoutMode decides
 * the bottom padding and focusEnabled decides the alternating row colors. It then copies the
 * game's title, result, venue, time, location, score and status into the row's text views. Finally
 * it passes the row through BaseActivity.applyThemeToView. The games list is handed to
 * ArrayAdapter, which supplies getCount, and is also kept in a field that getView indexes by
 * position.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XAthletics.Model.Game;

import java.util.ArrayList;

final class ScheduleGameAdapter extends ArrayAdapter<Game>
{
    /**
     * The same list reference goes to the superclass, whose getCount decides how many rows are
     * asked for, and into games, which getView reads.
     */
    ScheduleGameAdapter(SportsSchedule schedule, Activity activity, ArrayList<Game> games, int layout)
    {
        super(activity, layout, games);
        this.schedule = schedule;
        this.activity = activity;
        this.layoutId = layout;
        this.games = games;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        TextView opponent, location, score, date, time, isLive, shortLocation;

        // A recycled row keeps the previous game's values, so every view below is set again on
        // each call.
        if (row == null)
        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, null);
        }
        // Only layouts other than scheduleRowNoPadding get padding. The last row gets 40 units
        // times uiScale at the bottom, for example 80 px when uiScale is 2. Every other row is
        // reset to zero, because a recycled row may still carry the last row's padding.
        if(schedule.layoutMode != LayoutIds.scheduleRowNoPadding)
        {
            if(position == getCount()-1)
                row.setPadding(0, 0, 0, (int)(40f * ApplicationController.uiScale));
            else
                row.setPadding(0, 0, 0, 0);
        }
        // With focus off, rows alternate by position: 1, 3 and so on are light gray, and 0, 2 and
        // so on are white.
        if (!schedule.focusEnabled)
        {
            RelativeLayout rowLayout = (RelativeLayout) row.findViewById(ViewIds.scheduleRow);
            if ((position % 2) != 0)
            {
                rowLayout.setBackgroundColor(Color.LTGRAY);
            }
            else
            {
                rowLayout.setBackgroundColor(Color.WHITE);
            }
        }

        // set the opponent title
        opponent = (TextView) row.findViewById(ViewIds.scheduleOpponent);
        opponent.setText(games.get(position).getTitle());

        date = (TextView) row.findViewById(ViewIds.scheduleDate);
        // get the result
        String result = games.get(position).getResult();
        // let me reduce the date format for the view
        date.setText(AppUtils.formatMonthDay(result));

        // time line: blank, TBD for a midnight time, or the formatted time
        time = (TextView) row.findViewById(ViewIds.scheduleTime);
        // The result string drives the date text, the formatted time and the TBD check.
        String finalTime = AppUtils.formatTimeAmPm(result);
        // The checks run in order. "DontShow" blanks the time; otherwise a fourth field of
        // 00:00:00 shows TBD; otherwise the formatted time is shown in upper case.
        if (result.equalsIgnoreCase("DontShow"))
        {
            finalTime = " ";
            time.setText(finalTime);
        }
        else
        {
            if (AppUtils.extractFourthField(result).trim().equalsIgnoreCase("00:00:00"))
            {
                time.setText("TBD");
            }
            else
            {
                time.setText(finalTime.toUpperCase());
            }
        }

        // A non-empty venue replaces whatever time text was set above, including TBD and the
        // blank; a null or empty venue leaves that text as it is.
        String comment = games.get(position).getVenue();
        if (comment != null)
        {
            if (!comment.equalsIgnoreCase(""))
            {
                finalTime = comment;
                time.setText(finalTime);
            }
        }

        shortLocation = (TextView) row.findViewById(ViewIds.scheduleShortLocation);
        // finalTime is reused here; the game's time value fills the short-location view.
        finalTime = games.get(position).getTime();
        shortLocation.setText(finalTime);

        // The time variable now points at the location view, so the time view set earlier is not
        // touched again.
        time = (TextView) row.findViewById(ViewIds.scheduleLocation);
        time.setText(games.get(position).getLocation());

        //-- the score
        score = (TextView) row.findViewById(ViewIds.scheduleScore);
        score.setText(games.get(position).getScore());

        // game status
        isLive = (TextView) row.findViewById(ViewIds.scheduleStatus);
        String status = games.get(position).getStatus();
        isLive.setText(status);

        // display a dash if isLive is not empty
        location = (TextView) row.findViewById(ViewIds.scheduleStatusDash);
        // The dash appears only when the status is non-empty. The status must not be null, because
        // equalsIgnoreCase is called on it.
        if (status.equalsIgnoreCase(""))
        {
            location.setText(" ");
        }
        else
        {
            location.setText("-");
        }

        // The caller gets whatever view applyThemeToView returns, not necessarily the row as built
        // above.
        return BaseActivity.applyThemeToView(activity, row);
    }

    final SportsSchedule schedule;
    ArrayList<Game> games;
    Activity activity;
    int layoutId;
}
