/*
 * Collects each thumbnail of a group into sortedMap, keyed by its width, so
 * ThumbnailSelectListener can choose by size.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class ThumbnailStartListener implements StartElementListener {
	final VideoFeedTask task;

	ThumbnailStartListener(VideoFeedTask task) {
		this.task = task;
	}

	@Override
	public final void start(Attributes attributes) {
		String s = attributes.getValue("", "url");
		Integer integer = Integer.valueOf(0);
		try {
			integer = Integer.valueOf(attributes.getValue("", "width"));
		} catch (NumberFormatException nfe) {
			// missing or invalid width counts as 0
		}
		// Thumbnails with equal widths share a key, so the later url replaces the earlier one.
		task.videoList.sortedMap.put(integer, s);
	}

}
