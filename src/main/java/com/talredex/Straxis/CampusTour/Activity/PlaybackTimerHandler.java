/*
 * Drives the one-second playback clock on PlaceDescription. Each message advances
 * playbackPosition, updates the spinner and the mm:ss label, and schedules the next tick through
 * uiHandler while mediaPlayer is playing.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PlaybackTimerHandler extends Handler {
    PlaybackTimerHandler(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
    }

    final PlaceDescription placeDescription;

    @Override
    public final void handleMessage(Message m) {
        // playbackPosition counts ticks, one per second. -1 marks the start of playback.
        if (placeDescription.playbackPosition != -1) {
            placeDescription.playbackPosition++;
        } else {
            placeDescription.playbackPosition = 0;
        }
        placeDescription.loadingSpinner.setProgress(placeDescription.playbackPosition);
        placeDescription.locationText.setVisibility(View.VISIBLE);
        // For example, playbackPosition 75 shows "01:15" and feeds the same value to the spinner.
        placeDescription.locationText.setText(String.format("%02d:%02d", placeDescription.playbackPosition / 60, placeDescription.playbackPosition % 60));

        placeDescription.locationText.invalidate();
        placeDescription.loadingSpinner.invalidate();
        // No tick is scheduled once playback stops. After completion the label is hidden, while a
        // stop without completion leaves the last time showing until a new message is sent.
        if (placeDescription.mediaPlayer.isPlaying()) {
            placeDescription.uiHandler.sendEmptyMessageDelayed(0, 1000);
        } else if (placeDescription.completed) {
            placeDescription.locationText.setVisibility(View.INVISIBLE);
        }
    }
}
