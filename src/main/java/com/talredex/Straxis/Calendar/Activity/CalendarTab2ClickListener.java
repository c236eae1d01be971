package com.talredex.Straxis.Calendar.Activity;

import android.view.View;

/**
 * Hands every click to the owning Calendar as resolveThemeColor with status 2.
 */
final class CalendarTab2ClickListener implements android.view.View.OnClickListener {

    final Calendar calendar;

    CalendarTab2ClickListener(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        calendar.resolveThemeColor(2);
    }
}
