/*
 * Opens the tapped tweet in the in-app web view. It first logs a tracking event with the tweet's
 * text, then builds the tweet's status link from its screen name and id.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.WebView.Activity.URLWebView;

final class FeedItemClickListener implements AdapterView.OnItemClickListener {

	final TwitterFeedList feed;

	FeedItemClickListener(TwitterFeedList feed){
		this.feed = feed;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {	

		// Offset the position by the list's header rows.
		int headPosition = feed.listView.getCount() - feed.adapter.getTweetCount();	  			
		// Example: with the one search header row and 20 tweets, getCount is 21, so headPosition
		// is 1 and tapped position 1 maps to tweet 0.
		position = position - headPosition ;			

		feed.trackEvent("Twitter", "Tweet Selected", feed.adapter.getTweet(position).getText());

		String tweetLink = "https://twitter.com/" + feed.adapter.getTweet(position).getScreenName() + "/status/" + feed.adapter.getTweet(position).getId();
		Intent i = new Intent(feed, URLWebView.class);
		i.putExtra("Link", tweetLink);
		i.putExtra("Title",feed.title);
		feed.startActivity(i);		
	}

}
