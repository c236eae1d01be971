/*
 * Stores the text of the entry's id element in the current entry map under "id" when it closes.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.EndTextElementListener;

final class EntryIdListener
        implements EndTextElementListener {
	final VideoFeedTask task;
	
	EntryIdListener(VideoFeedTask task) {
		this.task = task;
	}

    @Override
    public final void end(String s) {
		task.videoList.extrasMap.put("id", s);
    }

}
