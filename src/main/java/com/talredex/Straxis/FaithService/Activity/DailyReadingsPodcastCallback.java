/*
 * Handles the reply to the podcast feed request for the daily readings screen. Only an HTTP 200
 * reply is acted on: it stores the Podcasts result on the screen and, if at least one podcast came
 * back, starts the next download for the selected date. Any other status leaves the screen's
 * podcasts field unchanged and starts nothing.
 */
package com.talredex.Straxis.FaithService.Activity;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.FaithService.Model.Podcasts;
import com.talredex.Straxis.loader.ObjectCallback;

final class DailyReadingsPodcastCallback implements ObjectCallback {

    final DailyReadings readings;

    DailyReadingsPodcastCallback(DailyReadings readings) {
        this.readings = readings;
    }

    @Override
    public final void onValue(Object value, int httpResponseCode) {
        if (httpResponseCode == 200) {
            this.readings.podcasts = (Podcasts) value;
            // Both branches need a non-empty podcast list. If the readings have already loaded,
            // the readings feed is fetched again; otherwise only the podcast is fetched. An empty
            // list starts no download.
            if ((this.readings.readings != null) && (this.readings.podcasts != null)
                    && (!this.readings.podcasts.getPodcasts().isEmpty())) {
                this.readings
                        .downloadReadings(readings.getResources().getString(StringIds.daily_readings_feed),
                                this.readings.selectedDate);
            } else if ((this.readings.podcasts != null) && (!this.readings.podcasts.getPodcasts().isEmpty())) {
                this.readings.downloadPodcast(
                        readings.getResources().getString(StringIds.daily_readings_feed),
                        this.readings.selectedDate);
            }
        }
    }

}
