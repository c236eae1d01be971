/*
 * Starts each entry with a fresh map and resets selectedIndex to 0, so fields never carry over
 * between entries and unrated entries can be detected at entry end.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import java.util.HashMap;

import org.xml.sax.Attributes;

final class FeedEntryStartListener implements StartElementListener {
	final VideoFeedTask task;

	FeedEntryStartListener(VideoFeedTask task) {
		this.task = task;
	}

	@Override
	public final void start(Attributes attributes) {
		task.videoList.extrasMap = new HashMap<>();
		task.videoList.selectedIndex = 0;
	}

}
