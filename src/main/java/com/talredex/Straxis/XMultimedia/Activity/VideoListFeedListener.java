package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class VideoListFeedListener implements VideoFeedCallback {
	final VideoList videoList;

	VideoListFeedListener(VideoList videoList) {
		this.videoList = videoList;
	}

	/**
	 * Replaces the whole item list with the loaded entries.
	 */
	@Override
	public final void onFeedLoaded(ArrayList<HashMap<String, String>> entries) {
		videoList.progressBar.setVisibility(View.GONE);
		videoList.items.clear();
		videoList.items.addAll(entries);
		if (videoList.items.size() == 1) {
			// a single video is opened directly instead of being listed
			videoList.finish();
			// Zero animations make the switch to the single entry happen without a visible
			// transition.
			videoList.overridePendingTransition(0, 0);
			videoList.openDetail(0, videoList.title);
		} else {
			// The adapter is created once and reused on later loads; notifyDataSetChanged picks up the
			// new items.
			if (videoList.helper == null) {
				videoList.helper = new VideoListAdapter(videoList, videoList.frameActivity);
				videoList.listView.setAdapter(videoList.helper);
			}
			videoList.listView.setVisibility(View.VISIBLE);
			videoList.helper.notifyDataSetChanged();
		}
	}

}
