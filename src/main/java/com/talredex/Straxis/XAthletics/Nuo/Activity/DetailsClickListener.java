package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.view.View;

/**
 * Sends a click on the attached view to the details screen's add-to-calendar action.
 */
final class DetailsClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        SportsScheduleDetails.addToCalendar(details);
    }

    final SportsScheduleDetails details;

    DetailsClickListener(SportsScheduleDetails details)
    {
        this.details = details;
    }
}
