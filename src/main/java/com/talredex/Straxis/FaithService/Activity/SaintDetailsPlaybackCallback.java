/*
 * Updates the saint audio UI from the player's numbered messages. 0 means playback started: it
 * sets the pause icon, duration, progress max and ticking. 1 means finished: it shows the full
 * duration as elapsed. 2 resets the progress, and 3 shows the play icon. For any other number it
 * returns false, so the Handler's own handleMessage runs.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talredex.Straxis.DrawableIds;

final class SaintDetailsPlaybackCallback implements Handler.Callback {

    final SaintDetails details;

    SaintDetailsPlaybackCallback(SaintDetails details) {
        this.details = details;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean messageHandled = true;
        switch (message.what) {
        case 0:
            details.finished = false;
            details.playButton.setVisibility(View.VISIBLE);
            details.loadingBar.setVisibility(View.INVISIBLE);
            details.playButton
                    .setImageDrawable(details.context.getResources().getDrawable(DrawableIds.pause_button));
            // Duration is in milliseconds and is skipped when it is 0. For 185000 ms, i is 185, so
            // the bar max is 185 and the text is "03:05".
            if (details.player.getDuration() != 0) {
                int i = (details.player.getDuration() / 1000);
                details.audioProgressBar.setMax(i);
                details.durationView.setText(String.format("%02d:%02d", i / 60, i % 60));
            }
            // The listener is attached again because onResume attaches it only when a media URL
            // exists.
            details.playButton.setOnClickListener(details.playClickListener);
            // Starts the one-second tick loop in SaintDetailsProgressHandler.
            details.progressHandler.sendEmptyMessage(details.messageCode);
            break;
        case 1:
            // Copies the duration text so the elapsed label reads as complete, whatever the last
            // tick showed.
            details.elapsedView.setText(details.durationView.getText());
            details.finished = true;
            break;
        case 2:
            details.audioProgressBar.setProgress(0);
            details.elapsedView.setText(String.format("%02d:%02d", 0, 0));
            break;
        case 3:
            details.playButton
                    .setImageDrawable(details.context.getResources().getDrawable(DrawableIds.play_button));
            break;
        default:
            messageHandled = false;
            break;
        }
        return messageHandled;
    }

}
