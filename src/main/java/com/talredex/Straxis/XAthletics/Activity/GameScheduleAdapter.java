/*
 * Builds one schedule row per Game: getView reuses or inflates the row layout, sets padding and
 * background from the owning ScheduleEvent's layoutMode and isTabletLayout, fills eight text views
 * from the game, and returns the row after BaseActivity.applyThemeToView. The date cell and the
 * time cell both come from the game's result string through AppUtils.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.Model.Game;

import java.util.ArrayList;

final class GameScheduleAdapter extends ArrayAdapter<Game>
{
  final ScheduleEvent scheduleEvent;
  Activity activity;
  int layoutResId;
  ArrayList<Game> games;

  GameScheduleAdapter(ScheduleEvent paramScheduleEvent, Activity paramActivity, ArrayList<Game> paramArrayList, int paramInt)
  {
    super(paramActivity, paramInt, paramArrayList);
    this.scheduleEvent = paramScheduleEvent;
    this.activity = paramActivity;
    this.layoutResId = paramInt;
    this.games = paramArrayList;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A recycled row still carries the previous item's text, padding and color, which is why each
    // choice below writes a value in both of its branches.
    if (paramView == null)
      paramView = this.activity.getLayoutInflater().inflate(this.layoutResId, null);
    // Extra bottom space under the last row
    if (this.scheduleEvent.layoutMode != LayoutIds.unpaddedLayout) {
      // -1 + getCount() is the last index: with 5 games only position 4 is padded, by 60 * uiScale
      // pixels, e.g. 90 pixels at a uiScale of 1.5.
      if (paramInt == -1 + getCount())
        paramView.setPadding(0, 0, 0, (int)(60.0F * ApplicationController.uiScale));
      else
        paramView.setPadding(0, 0, 0, 0);
    }
    // Alternating row backgrounds
    if (!this.scheduleEvent.isTabletLayout) {
      RelativeLayout localRelativeLayout = (RelativeLayout)paramView.findViewById(ViewIds.scheduleRowLayout);
      // Odd positions get light gray, so positions 0, 1, 2 show white, gray, white.
      if (paramInt % 2 != 0)
        localRelativeLayout.setBackgroundColor(Color.LTGRAY);
      else
        localRelativeLayout.setBackgroundColor(Color.WHITE);
    }
    TextView localTextView1 = (TextView)paramView.findViewById(ViewIds.scheduleTitle);
    TextView localTextView2 = (TextView)paramView.findViewById(ViewIds.scheduleDate);
    TextView localTextView3 = (TextView)paramView.findViewById(ViewIds.scheduleTime);
    TextView localTextView4 = (TextView)paramView.findViewById(ViewIds.scheduleInfo);
    TextView localTextView5 = (TextView)paramView.findViewById(ViewIds.scheduleLocation);
    TextView localTextView6 = (TextView)paramView.findViewById(ViewIds.scheduleScore);
    TextView localTextView7 = (TextView)paramView.findViewById(ViewIds.scheduleStatus);
    TextView localTextView8 = (TextView)paramView.findViewById(ViewIds.scheduleStatusSeparator);
    // A null entry in the list goes to the else branch, which blanks the row.
    Game localGame = this.games.get(paramInt);
    if (localGame != null) {
      localTextView1.setText(localGame.getTitle());
      String str = localGame.getResult();
      localTextView2.setText(AppUtils.formatMonthDay(str));
      String strTime = AppUtils.formatTimeAmPm(str);

      // A result of DontShow blanks the time cell, a fourth field of 00:00:00 shows TBD, and
      // anything else shows the formatted time in upper case.
      if(str.equalsIgnoreCase("DontShow"))
    	  localTextView3.setText(" ");
      else if (AppUtils.extractFourthField(str).trim().equalsIgnoreCase("00:00:00"))
  		localTextView3.setText("TBD");
	  else
		  localTextView3.setText(strTime.toUpperCase());

      // A non-null, non-empty venue replaces whatever the time cell was given above, TBD included.
      String tbd = localGame.getVenue();
	  if(tbd!=null && !tbd.equalsIgnoreCase("")){
		  localTextView3.setText(tbd);
	  }

      // The info cell shows the game's time field, not the time derived from the result.
      localTextView4.setText(localGame.getTime());
      localTextView5.setText(localGame.getLocation());
      localTextView6.setText(localGame.getScore());
      String strStatus = localGame.getStatus();
      localTextView7.setText(strStatus);

     // The dash appears only when there is a status to separate; an empty status leaves a single
     // space.
     if(strStatus.equalsIgnoreCase(""))
    	 localTextView8.setText(" ");
     else
    	 localTextView8.setText("-");
    }
    else
    {
      // With no game every cell is emptied, and the separator gets the same single space as in the
      // empty-status case.
      localTextView1.setText("");
      localTextView2.setText("");
      localTextView3.setText("");
      localTextView4.setText("");
      localTextView5.setText("");
      localTextView6.setText("");
      localTextView7.setText("");
      localTextView8.setText(" ");
    }
    return BaseActivity.applyThemeToView(this.activity, paramView);
  }
}
