/*
 * Switches from the news screen to the schedule screen: the click starts ScheduleEvent with the
 * extras AthleticsNews received, then finishes the news activity.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Intent;
import android.view.View;

final class NewsToScheduleClickListener implements View.OnClickListener {

    final AthleticsNews news;

    NewsToScheduleClickListener(final AthleticsNews athleticsNews) {
        news = athleticsNews;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(news, ScheduleEvent.class);
        intent.putExtras(news.extras);
        news.startActivityForResult(intent, 0);
        news.finish();
    }
}
