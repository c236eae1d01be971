/*
 * Copies the seconds attribute of the group's duration element into the current entry map under
 * "duration", which VideoListAdapter formats as a clock time.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class DurationListener
        implements StartElementListener {
	final VideoFeedTask task;
	
	DurationListener(VideoFeedTask task) {
		this.task = task;
	}

    @Override
    public final void start(Attributes attributes) {
		String s = attributes.getValue("", "seconds");
		task.videoList.extrasMap.put("duration", s);
    }

}
