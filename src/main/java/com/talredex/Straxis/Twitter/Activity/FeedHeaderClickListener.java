package com.talredex.Straxis.Twitter.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The search icon in TwitterFeedList's header: puts the cursor in the search box and opens the
 * keyboard.
 */
final class FeedHeaderClickListener implements View.OnClickListener {

	final TwitterFeedList feed;

	FeedHeaderClickListener(TwitterFeedList feed){
		this.feed = feed;
	}

	@Override
	public void onClick(View v) {
		feed.searchBox.requestFocus();
		InputMethodManager imm = (InputMethodManager) feed.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(feed.searchBox, InputMethodManager.SHOW_IMPLICIT);
	}
}
