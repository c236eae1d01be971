/*
 * Covers the Twitter module. openTwitter opens it from home and waits for the registration tweet
 * as a sign that the merged feed of all accounts loaded. The tests then open one tweet's page,
 * filter by search text, clear the filter, and open a single account's feed from the account list.
 */
package com.talredex.Straxis.Twitter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TwitterTest extends AppRun {
	private static final String REGISTRATION = "Spring registration opens Monday. Meet your advisor before then!";
	private static final String GAME = "Avengers win 78-65 at home against Monroe. Great crowd tonight!";
	private static final String LIBRARY = "The library stays open until midnight during finals week.";

	private Activity openTwitter() throws Exception {
		Activity twitter = open(home(), "Twitter");
		// The wait allows 8000 ms, since the feed merges several accounts before showing.
		assertTrue(idleUntil(() -> texts(twitter).contains(REGISTRATION), 8000));
		return twitter;
	}

	@Test
	public void showsTheMergedTweetsOfAllAccountsAndOpensATweetOnItsPage() throws Exception {
		Activity twitter = openTwitter();
		assertTrue(texts(twitter).containsAll(java.util.Arrays.asList(GAME, LIBRARY, "ASA Athletics")));
		ListView list = (ListView) twitter.findViewById(ViewIds.twitter_list);
		// row 0 is the search header
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent page = nextStartedActivity(twitter, 2000);
		assertEquals(URLWebView.class.getName(), page.getComponent().getClassName());
		assertEquals("https://twitter.com/ASAAvengers/status/1862544", page.getStringExtra("Link"));
	}

	@Test
	public void searchKeepsTheTweetsHoldingTheText() throws Exception {
		Activity twitter = openTwitter();
		((EditText) twitter.findViewById(ViewIds.search_box)).setText("finals");
		assertTrue(idleUntil(() -> !texts(twitter).contains(REGISTRATION), 3000));
		assertTrue(texts(twitter).contains(LIBRARY));
		assertFalse(texts(twitter).contains(GAME));
	}

	@Test
	public void deletingTheSearchTextShowsAllTweetsAgain() throws Exception {
		Activity twitter = openTwitter();
		EditText search = (EditText) twitter.findViewById(ViewIds.search_box);
		search.setText("finals");
		assertTrue(idleUntil(() -> !texts(twitter).contains(REGISTRATION), 3000));
		// An empty filter restores every tweet.
		search.setText("");
		assertTrue(idleUntil(() -> texts(twitter).contains(REGISTRATION), 3000));
		assertTrue(texts(twitter).containsAll(java.util.Arrays.asList(GAME, LIBRARY)));
	}

	@Test
	public void anAccountShowsOnlyItsOwnTweets() throws Exception {
		Activity twitter = openTwitter();
		// Here the view with id search_field starts the account list.
		twitter.findViewById(ViewIds.search_field).performClick();
		Activity accounts = start(nextStartedActivity(twitter, 2000));
		assertTrue(idleUntil(() -> texts(accounts).contains("ASA Athletics"), 8000));
		ListView list = find(accounts.getWindow().getDecorView(), ListView.class);
		// indexOf gives the adapter position as long as each earlier row shows exactly one text.
		int row = texts(list).indexOf("ASA Athletics");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Activity feed = start(nextStartedActivity(accounts, 2000));
		assertTrue(idleUntil(() -> texts(feed).contains(GAME), 8000));
		// The account's own feed holds GAME but not REGISTRATION, which the merged feed shows.
		assertFalse(texts(feed).contains(REGISTRATION));
	}
}
