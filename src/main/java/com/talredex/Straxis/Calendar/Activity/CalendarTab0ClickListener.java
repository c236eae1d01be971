package com.talredex.Straxis.Calendar.Activity;

import android.view.View;

/**
 * Selects the owning Calendar's list tab (0) on every click.
 */
final class CalendarTab0ClickListener implements android.view.View.OnClickListener {

    final Calendar calendar;

    CalendarTab0ClickListener(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        calendar.selectTab(0);
    }
}
