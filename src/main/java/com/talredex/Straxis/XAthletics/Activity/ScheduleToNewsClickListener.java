/*
 * Switches from the schedule screen to the news screen: a tab click starts AthleticsNews with the
 * extras ScheduleEvent received, then finishes ScheduleEvent.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Intent;
import android.view.View;

final class ScheduleToNewsClickListener implements View.OnClickListener {
    final ScheduleEvent owner;

    ScheduleToNewsClickListener(final ScheduleEvent scheduleEvent) {
        owner = scheduleEvent;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(owner, AthleticsNews.class);
        intent.putExtras(owner.extras);
        owner.startActivityForResult(intent, 0);
        owner.finish();
    }
}
