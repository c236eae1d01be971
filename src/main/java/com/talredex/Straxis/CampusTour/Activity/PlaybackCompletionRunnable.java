/*
 * Resets the PlaceDescription playback screen when audio ends. It hides both progress views and
 * both time labels, zeros the spinner and restores the play icon.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.util.Log;
import android.view.View;

import com.talredex.Straxis.DrawableIds;

final class PlaybackCompletionRunnable implements Runnable {
    PlaybackCompletionRunnable(PlaceDescription parentActivity, boolean isLocalPlayback) {
        this.placeDescription = parentActivity;
        this.localPlayback = isLocalPlayback;
    }

    final PlaceDescription placeDescription;
    final boolean localPlayback;

    @Override
    public final void run() {
        Log.d("PlaceDescriptionActivity", "Completed " + placeDescription.autoFired);

        placeDescription.audioProgressBar.setVisibility(View.INVISIBLE);
        placeDescription.loadingSpinner.setVisibility(View.INVISIBLE);
        placeDescription.loadingSpinner.setProgress(0);
        placeDescription.locationText.setVisibility(View.INVISIBLE);
        placeDescription.infoText.setVisibility(View.INVISIBLE);
        // The value -1 tells PlaybackTimerHandler to restart its count at 0 on the next playback
        // instead of continuing from the old position.
        placeDescription.playbackPosition = -1;
        placeDescription.activeButton.setImageDrawable(placeDescription.getResources().getDrawable(DrawableIds.playIcon));
        // For local playback the button is also disabled; when autoFired is set, the whole
        // activity closes.
        if (localPlayback) placeDescription.activeButton.setEnabled(false);

        if (placeDescription.autoFired) placeDescription.finish();
    }
}
