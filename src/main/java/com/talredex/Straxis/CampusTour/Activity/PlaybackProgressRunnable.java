/*
 * Switches PlaceDescription from its loading bar to the playback spinner and shows the total track
 * length, both derived from mediaPlayer.getDuration().
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class PlaybackProgressRunnable implements Runnable {
    PlaybackProgressRunnable(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
    }

    final PlaceDescription placeDescription;

    @Override
    public final void run() {
        // Start the progress bar
        placeDescription.audioProgressBar.setVisibility(View.INVISIBLE);
        placeDescription.loadingSpinner.setVisibility(View.VISIBLE);
        // Dividing by 1000 turns the duration into whole seconds: 185000 gives a max of 185 and
        // the label 03:05, and a partial second is dropped.
        placeDescription.loadingSpinner.setMax(placeDescription.mediaPlayer.getDuration() / 1000);

        placeDescription.infoText.setVisibility(View.VISIBLE);
        placeDescription.infoText.setText(String.format("%02d:%02d", (placeDescription.mediaPlayer.getDuration() / 1000) / 60, (placeDescription.mediaPlayer.getDuration() / 1000) % 60));
    }
}
