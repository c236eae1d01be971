package com.talredex.Straxis.Calendar.Activity;

import android.view.View;

/**
 * Selects the owning Calendar's today tab (1) on every click.
 */
final class CalendarTab1ClickListener implements android.view.View.OnClickListener {

    final Calendar calendar;

    CalendarTab1ClickListener(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        calendar.selectTab(1);
    }
}
