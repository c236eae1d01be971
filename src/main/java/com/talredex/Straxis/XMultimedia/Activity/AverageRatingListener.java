/*
 * Records an entry's rating: the average attribute goes into the entry map under "average", and
 * selectedIndex is set to 1 so EntryEndListener keeps that value.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

final class AverageRatingListener
        implements StartElementListener {
	final VideoFeedTask task;
	
	AverageRatingListener(VideoFeedTask task) {
		this.task = task;
	}

    @Override
    public final void start(Attributes attributes) {
		
      	String s = attributes.getValue("", "average");
		task.videoList.selectedIndex = 1;
		task.videoList.extrasMap.put("average", s);
    }

}
