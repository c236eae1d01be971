/*
 * Handles taps on a row's play button: it reads the row position from the tag, stores it as the
 * fragment's selected index and selects that podcast.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.view.View;

final class PodcastClickListener implements View.OnClickListener {
    final PodcastsFragment fragment;

    PodcastClickListener(PodcastsFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(final View v) {
        fragment.selectedIndex = Integer.parseInt(v.getTag().toString());
        fragment.selectPodcast(fragment.selectedIndex);
    }
}
