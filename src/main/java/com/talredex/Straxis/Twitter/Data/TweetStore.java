/*
 * TweetStore builds a list of Tweet objects as a SAX parser reads a tweet feed. startElement opens
 * a Tweet at its tag and clears the shared text buffer, and characters appends text to that
 * buffer. endElement stores the trimmed text on the open Tweet and adds the Tweet to the list at
 * its closing tag.
 */
package com.talredex.Straxis.Twitter.Data;

import android.util.Log;

import com.talredex.Straxis.Twitter.Model.Tweet;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a tweet feed: one Tweet per TWEET element, with the children ID, SCREENNAME,
 * NAME, TEXT and CREATED.
 */
public final class TweetStore extends DefaultHandler {
	private List<Tweet> tweets = new ArrayList<Tweet>();

	private Tweet currentTweet;

	/**
	 * SAX may deliver one text node in several pieces, and this buffer joins them.
	 */
	private StringBuffer textBuffer = new StringBuffer();

	public final List<Tweet> getTweets() {
		return tweets;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		this.textBuffer.append(ch, start, length);
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts) {
		if (localName.equalsIgnoreCase("TWEET")) {
			currentTweet = new Tweet();
		}
		// The buffer is cleared at every start tag, so a parent's leading text is not counted in a
		// child's value.
		this.textBuffer.setLength(0);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		try {
			String characterValue = this.textBuffer.toString().trim();
			if (currentTweet != null) {
				// For "<TWEET><NAME> Ann </NAME></TWEET>", the name "Ann" is set and then the
				// tweet is added. Child tags outside a TWEET are ignored, and a repeated child
				// overwrites the earlier value.
				if (localName.equalsIgnoreCase("ID"))
					currentTweet.setId(characterValue);
				else if (localName.equalsIgnoreCase("SCREENNAME"))
					currentTweet.setScreenName(characterValue);
				else if (localName.equalsIgnoreCase("NAME"))
					currentTweet.setName(characterValue);
				else if (localName.equalsIgnoreCase("TEXT"))
					currentTweet.setText(characterValue);
				else if (localName.equalsIgnoreCase("CREATED"))
					currentTweet.setCreatedAt(characterValue);
				else if (localName.equalsIgnoreCase("TWEET")) {
					tweets.add(currentTweet);
					// Clearing the open tweet keeps later stray tags from changing a tweet that is
					// already in the list.
					currentTweet = null;
				}
			}
			this.textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :raised in endElement():" + e.toString());
		}
	}
}
