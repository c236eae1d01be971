package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.EndElementListener;

final class ThumbnailSelectListener
        implements EndElementListener {
    final VideoFeedTask task;

    ThumbnailSelectListener(VideoFeedTask task) {
        this.task = task;
    }

    // The widest thumbnail becomes "largethumb"; "thumbnail" is the one closest to the target width
    @Override
    public final void end() {
        if (!task.videoList.sortedMap.isEmpty()) {
	  		java.lang.Integer integer =  task.videoList.sortedMap.lastKey();
		    int i = integer;
		    String s;
		    int j = task.videoList.feedListener.getWidth();
		    s = task.videoList.sortedMap.remove(integer);
		    task.videoList.extrasMap.put("largethumb", s);
		    // Ends on the narrowest remaining width not below j. With widths 120, 320 and 480 and
		    // j = 160, "largethumb" is 480 and "thumbnail" is 320. Selected entries are removed
		    // from sortedMap; a single thumbnail serves as both.
		    for (; i > j && !task.videoList.sortedMap.isEmpty(); s = task.videoList.sortedMap.remove(integer)) {
			i = task.videoList.sortedMap.lastKey().intValue();
			if (i < j)
			    break;
			integer = task.videoList.sortedMap.lastKey();
		    }

		    task.videoList.extrasMap.put("thumbnail", s);
		}
    }

}
