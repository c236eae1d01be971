/*
 * Records the search header's height on each global layout of the header. On the first pass where
 * the feed's scrolled flag is false, it smooth-scrolls the list by that height over one second so
 * the header starts out of view.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class FeedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TwitterFeedList feed;
	final RelativeLayout layout;
	
	FeedLayoutListener(TwitterFeedList feed, RelativeLayout layout){
		this.feed = feed;
		this.layout = layout;
	}
	
	@Override
	public void onGlobalLayout() {
		
		
		feed.headerHeight = layout.getHeight();

		// Scroll the search header out of view once
		if (!feed.scrolled) {		
			feed.listView.smoothScrollBy(feed.headerHeight, 1000);
			feed.scrolled = true;
		}
		

	}

}
