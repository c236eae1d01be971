/*
 * Forwards each click on the add-event row to CalendarDetails.addToCalendar.
 */
package com.talredex.Straxis.Calendar.Activity;

import android.view.View;

final class CalendarDetailsAddListener implements android.view.View.OnClickListener {

    /**
     * The details screen whose event is added to the calendar.
     */
    final CalendarDetails details;

    CalendarDetailsAddListener(CalendarDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        details.addToCalendar();
    }
}
