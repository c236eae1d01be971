package com.talredex.Straxis.Calendar.Activity;

import android.view.View;

/**
 * Selects the owning Calendar's month tab (2) on every click.
 */
final class CalendarTab2ClickListener implements android.view.View.OnClickListener {

    final Calendar calendar;

    CalendarTab2ClickListener(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        calendar.selectTab(2);
    }
}
