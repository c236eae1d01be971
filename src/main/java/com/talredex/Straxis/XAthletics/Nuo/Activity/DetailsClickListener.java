package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.view.View;

/**
 * Sends a click on the attached view to the details screen's share action.
 */
final class DetailsClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        details.shareGame();
    }

    final SportsScheduleDetails details;

    DetailsClickListener(SportsScheduleDetails details)
    {
        this.details = details;
    }
}
