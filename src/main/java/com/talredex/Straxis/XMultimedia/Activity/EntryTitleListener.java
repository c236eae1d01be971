/*
 * Stores the text of the entry's title element under "title", which VideoListAdapter trims and
 * shows as the row title.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.EndTextElementListener;

final class EntryTitleListener
        implements EndTextElementListener {
	final VideoFeedTask task;
	
	EntryTitleListener(VideoFeedTask task) {
		this.task = task;
	}

    @Override
    public final void end(String s) {
		task.videoList.extrasMap.put("title", s);
    }

}
