/*
 * Forwards a list item click to selectPodcast with the clicked position; the fragment registers it
 * only when accessibility is enabled, so whole-row clicks then act like the play button.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.view.View;
import android.widget.AdapterView;

final class PodcastItemClickListener implements AdapterView.OnItemClickListener {

    final PodcastsFragment podcastFragment;

    PodcastItemClickListener(PodcastsFragment podcastsFragment) {
        podcastFragment = podcastsFragment;
    }

    @Override
    public void onItemClick(final AdapterView< ? > parent, final View view, final int position, final long id) {
        podcastFragment.selectPodcast(position);
    }
}
