/*
 * Runs on whatever thread executes it and reads the activity's currentRadio and the static
 * RadioActivity.playbackService. The service must already be non-null, because a null service
 * throws an exception that none of the three catches handles.
 */
package com.talredex.Straxis.Radio.Activity;

import android.util.Log;

import java.io.IOException;

/*************
 * Prepares the playback service for the current radio and starts its stream.
 * On failure the activity's handler receives message 2.
 *************/
final class PlayerInitiator implements Runnable {

    final RadioActivity activity;

    PlayerInitiator(RadioActivity paramRadioActivity) {
        activity = paramRadioActivity;
    }

    public final void run() {
        try {

            Log.d("RadioActivity", "Initiating...");
            RadioActivity.playbackService.setRadioDetails(activity.currentRadio);
            // The radio's id is what playUrl receives. setRadioDetails comes first so that
            // RadioListAdapter can match rows against the service's radio id while the stream is
            // preparing.
            RadioActivity.playbackService.playUrl(activity.currentRadio.getId());
        } catch (IllegalArgumentException e) {
            Log.e("RadioActivity", "@PlayerInitiate", e);
            activity.handler.sendEmptyMessage(2);
        } catch (IllegalStateException e) {
            Log.e("RadioActivity", "@PlayerInitiate", e);
            activity.handler.sendEmptyMessage(2);
        } catch (IOException e) {
            Log.e("RadioActivity", "@PlayerInitiate", e);
            activity.handler.sendEmptyMessage(2);
        }
    }
}
