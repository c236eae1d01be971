/*
 * Gives each group element a new empty TreeMap, so only that group's thumbnails, ordered by width,
 * reach ThumbnailSelectListener.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import java.util.TreeMap;

import org.xml.sax.Attributes;

final class GroupStartListener implements StartElementListener {
	final VideoFeedTask task;

	GroupStartListener(VideoFeedTask task) {
		this.task = task;
	}

	@Override
	public final void start(Attributes attributes) {
		task.videoList.sortedMap = new TreeMap<>();
	}

}
