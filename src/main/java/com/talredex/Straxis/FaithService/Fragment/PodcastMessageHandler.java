/*
 * Runs on the fragment's Handler and turns messages 0, 1 and 2 into the adapter's playing, paused
 * and buffering states for the fragment's selected index, then redraws the list.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.os.Handler;
import android.os.Message;

final class PodcastMessageHandler implements Handler.Callback {
    final PodcastsFragment fragment;

    PodcastMessageHandler(PodcastsFragment adapter) {
        fragment = adapter;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Message codes are the adapter's playback states
        switch(msg.what) {
            // Returning true marks the message handled; other codes return false so the Handler's
            // own handleMessage gets them.
            case 0:
                fragment.adapter.setPlaybackState(fragment.selectedIndex, 0);
                fragment.adapter.notifyDataSetChanged();
                return true;
            case 1:
                fragment.adapter.setPlaybackState(fragment.selectedIndex, 1);
                fragment.adapter.notifyDataSetChanged();
                return true;
            case 2:
                fragment.adapter.setPlaybackState(fragment.selectedIndex, 2);
                fragment.adapter.notifyDataSetChanged();
                return true;
            default:
                return false;
        }
    }
}
