/*
 * Completes each entry when its element closes by appending the map that the other listeners built
 * to the task's entries list.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.EndElementListener;

final class EntryEndListener
        implements EndElementListener {
	final VideoFeedTask task;
	
	EntryEndListener(VideoFeedTask task) {			
		this.task = task;
	}

    @Override
    public final void end() {
		// entries without a rating element are marked as unrated
		if(task.videoList.selectedIndex == 0){
			task.videoList.extrasMap.put("average", "NotThere");
		}
		task.entries.add(task.videoList.extrasMap);
    }

}
