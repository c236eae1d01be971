/*
 * Opens the share chooser of the owning CalendarDetails, through its shareHelper, on each click.
 */
package com.talredex.Straxis.Calendar.Activity;

import android.view.View;

final class CalendarDetailsShareListener implements android.view.View.OnClickListener {

    /**
     * The details screen whose shareHelper shows the chooser.
     */
    final CalendarDetails details;

    CalendarDetailsShareListener(CalendarDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        details.shareHelper.show();
    }
}
