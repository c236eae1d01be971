/*
 * Handles a press of the saint audio play button for mp4, mp3 or m4a media. Other extensions do
 * nothing. When the same track is loaded and hasn't finished, the press pauses or resumes it.
 * Otherwise it shows the loading bar and prepares the track from the start.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.view.View;

import com.talredex.Straxis.Utils.AppUtils;

final class SaintDetailsPlayClickListener implements View.OnClickListener {

    final SaintDetails details;

    SaintDetailsPlayClickListener(SaintDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        String extension = AppUtils.getFileExtension(details.saint.getMediaUrl());
        if ((extension.equalsIgnoreCase("mp4")) || (extension.equalsIgnoreCase("mp3"))
                || (extension.equalsIgnoreCase("m4a"))) {
            // A different URL, or a track that has finished, goes to the prepare branch, so a
            // finished track restarts from zero.
            if ((details.player.getUrl() != null) && (details.player.getUrl().equals(details.saint.getMediaUrl()))
                    && !details.finished) {
                if (details.player.isPlaying()) {
                    details.player.pause();
                    // Message 3 changes the button icon back to play. Message 0 on resume switches
                    // it to pause and restarts the progress ticks.
                    details.playbackHandler.sendEmptyMessage(3);
                } else if (details.player.isPaused()) {
                    details.player.play(details.player.getUrl());
                    details.playbackHandler.sendEmptyMessage(0);
                }
            } else {
                try {
                    details.loadingBar.setVisibility(View.VISIBLE);
                    // The play button stays hidden until message 0 shows it again when playback
                    // starts. If prepare throws, both bars keep this state.
                    details.playButton.setVisibility(View.INVISIBLE);
                    details.player.prepare(details.saint.getMediaUrl());
                    // Message 2 resets the progress bar and the elapsed time to 00:00.
                    details.playbackHandler.sendEmptyMessage(2);
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                } catch (IllegalStateException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

}
