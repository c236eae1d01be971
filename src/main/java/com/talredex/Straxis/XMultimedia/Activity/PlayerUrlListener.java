/*
 * Stores the url attribute of the group's player element in the current entry map under "player",
 * or null if the attribute is absent.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class PlayerUrlListener implements StartElementListener {
	final VideoFeedTask task;

	PlayerUrlListener(VideoFeedTask task) {
		this.task = task;
	}

	@Override
	public final void start(Attributes attributes) {
		String s = attributes.getValue("", "url");
		task.videoList.extrasMap.put("player", s);
	}

}
