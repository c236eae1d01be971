/*
 * Copies the viewCount attribute of an entry's statistics element into the entry map;
 * VideoListAdapter shows "0 views" when the value is missing.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class ViewCountListener
        implements StartElementListener {
	final VideoFeedTask task;
	
	ViewCountListener(VideoFeedTask task) {
		this.task = task;
	}

    @Override
    public final void start(Attributes attributes) {
		String s = attributes.getValue("", "viewCount");
		task.videoList.extrasMap.put("viewCount", s);
    }

}
