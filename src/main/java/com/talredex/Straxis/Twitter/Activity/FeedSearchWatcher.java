/*
 * Keeps the feed's search text, list filter and clear or search icon in step with each edit of the
 * search box; only onTextChanged does any work.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talredex.Straxis.DrawableIds;

final class FeedSearchWatcher implements TextWatcher {

	final TwitterFeedList feed;
	
	FeedSearchWatcher(TwitterFeedList feed){
		this.feed = feed;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {		
		// Empty text resets the filter and brings back the search icon.
		feed.searchText = s.toString();
		if( feed.adapter != null) {
			// Before tweets load the adapter is null, so the text is only stored;
			// TwitterFeedList.onResume reapplies stored text when an adapter is present.
			feed.adapter.getFilter().filter(s);

		}
		if (s.length() > 0) {
			feed.clearButton.setImageResource(DrawableIds.clear_icon);
		} else {
			feed.clearButton.setImageResource(DrawableIds.search_icon);
		}
	}

}
