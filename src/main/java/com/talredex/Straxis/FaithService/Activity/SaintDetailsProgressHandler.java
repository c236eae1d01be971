/*
 * Moves the saint audio progress forward one second per message and updates the progress bar and
 * the elapsed label. It posts itself again after 1000 ms while the player is playing. Once
 * playback has stopped and finished is set, it resets the count to -1 for the next play.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.os.Handler;
import android.os.Message;

final class SaintDetailsProgressHandler extends Handler {

    final SaintDetails details;

    SaintDetailsProgressHandler(SaintDetails details) {
        super();
        this.details = details;
    }

    @Override
    public final void handleMessage(Message message) {
        // The -1 start value gives 0 on the first tick, so the display begins at "00:00". For 75
        // seconds the label reads "01:15".
        if (details.elapsedSeconds != -1) {
            details.elapsedSeconds++;
        } else {
            details.elapsedSeconds = 0;
        }
        details.audioProgressBar.setProgress(details.elapsedSeconds);
        details.elapsedView
                .setText(String.format("%02d:%02d", details.elapsedSeconds / 60, details.elapsedSeconds % 60));
        details.elapsedView.invalidate();
        details.audioProgressBar.invalidate();
        // When paused, no new tick is posted. Resume sends message 0 again, which restarts the
        // loop.
        if (details.player.isPlaying()) {
            details.progressHandler.sendEmptyMessageDelayed(0, 1000L);
        } else if (details.finished) {
            details.elapsedSeconds = -1;
        }
    }

}
