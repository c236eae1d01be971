/*
 * Opens the tapped tweet from the merged list in the in-app web view. It logs a tracking event
 * with the tweet's text and passes the main screen's title with the status link.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.WebView.Activity.URLWebView;

final class MainItemClickListener implements AdapterView.OnItemClickListener {

	final TwitterMain main;

	MainItemClickListener(TwitterMain main){
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {	

		// Offset the position by the list's header rows.
		int headPosition = main.listView.getCount() - main.adapter.getTweetCount();	  			
		// The search header counts in getCount but not in getTweetCount. Example: 31 rows and 30
		// tweets give headPosition 1, so tapped position 5 reads tweet 4.
		position = position - headPosition ;			

		main.trackEvent("Twitter", "Tweet Selected", main.adapter.getTweet(position).getText());

		String tweetLink = "https://twitter.com/" + main.adapter.getTweet(position).getScreenName() + "/status/" + main.adapter.getTweet(position).getId();
		Intent i = new Intent(main, URLWebView.class);
		i.putExtra("Link", tweetLink);
		i.putExtra("Title", main.title);
		main.startActivity(i);		
		
	}

}
