/*
 * Of an entry's link elements, only one whose rel is "alternate" and whose type is "text/html",
 * compared ignoring case, has its href stored under "contenturl"; a later match overwrites an
 * earlier one.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class LinkListener
        implements StartElementListener {
	final VideoFeedTask task;
	
	LinkListener(VideoFeedTask task) {
		this.task = task;
	}

    @Override
    public final void start(Attributes attributes) {
		String s = attributes.getValue("", "href");
		String type = attributes.getValue("", "type");
		String rel = attributes.getValue("", "rel");
		if ("alternate".equalsIgnoreCase(rel) && "text/html".equalsIgnoreCase(type))
		    task.videoList.extrasMap.put("contenturl", s);
    }

}
