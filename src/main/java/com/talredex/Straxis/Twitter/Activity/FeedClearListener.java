/*
 * Resets the feed search when the clear button is tapped. It empties the shared search text and
 * box, refilters the adapter to show every tweet, puts back the search icon and hides the soft
 * keyboard.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.view.View;
import android.view.WindowManager;

import com.talredex.Straxis.DrawableIds;

final class FeedClearListener implements View.OnClickListener {

	final TwitterFeedList feed;
	
	FeedClearListener(TwitterFeedList feed){
		this.feed = feed;
	}
	
	@Override
	public void onClick(View v) {
		
		// Does nothing until tweets have loaded. The setText("") below also fires the watcher.
		if (feed.adapter != null) {
			feed.searchText = "";
			feed.searchBox.setText(feed.searchText);
			feed.adapter.getFilter().filter(feed.searchText);
			feed.clearButton.setImageResource(DrawableIds.search_icon);
			feed.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		
	}

}
