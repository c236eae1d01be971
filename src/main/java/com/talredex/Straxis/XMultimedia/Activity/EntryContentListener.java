/*
 * Stores the text of the group's description element in the current entry map under "content" when
 * that element closes.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.EndTextElementListener;

final class EntryContentListener
        implements EndTextElementListener {
    final VideoFeedTask task;

    EntryContentListener( VideoFeedTask task) {
        this.task = task;
    }

    @Override
    public final void end(String s) {
        task.videoList.extrasMap.put("content", s);
    }

}
