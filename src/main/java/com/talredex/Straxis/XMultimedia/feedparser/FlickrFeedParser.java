package com.talredex.Straxis.XMultimedia.feedparser;

import android.util.Log;

import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed.Image;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler for collecting Flickr feed information.
 */
public final class FlickrFeedParser extends DefaultHandler {
	/** List of parsed feeds */
	private ArrayList<Feed> feeds = null;

	/** Current feed of images */
	private Feed currentFeed = null;

	/** Current image being parsed */
	private Image currentImage = null;

	/** To append xml values */
	private StringBuffer textBuffer = new StringBuffer();

	/** To indicate whether the character element is inside <Item> tag or not */
	private boolean inItem = false;

	/**
	 * Returns the list of parsed feeds
	 * 
	 * @return List of Feed objects, one for each channel
	 */
	public final ArrayList<Feed> getFeeds() {
		// Stays null until the first startElement call, so a document with no elements yields
		// null.
		return feeds;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		try {
			// SAX may split one element's text across several characters() calls, so text
			// accumulates here until endElement clears it.
			textBuffer.append(ch, start, length);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :raised in characters()..."
					+ e.toString());
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		try {
			// Outside an item, title, link and pubDate describe the channel. Inside an item, the
			// same tags go to the current image.
			if (!inItem && localName.equalsIgnoreCase("title")) {
				currentFeed.setName(textBuffer.toString().trim());
			} else if (!inItem && localName.equalsIgnoreCase("link")) {
				currentFeed.setUrl(textBuffer.toString().trim());
			} else if (!inItem && localName.equalsIgnoreCase("pubDate")) {
				currentFeed.setPubDate(textBuffer.toString().trim());
			} else if (qName.equalsIgnoreCase("media:title")) {
				currentImage.setCaption(textBuffer.toString().trim());
			} else if (localName.equalsIgnoreCase("title")) {
				currentImage.setTitle(textBuffer.toString().trim());
			} else if (localName.equalsIgnoreCase("pubDate")) {
				currentImage.setPubDate(textBuffer.toString().trim());
			} else if (localName.equals("item")) {
				inItem = false;
				// Closing an item leaves item mode and appends the finished image to the current
				// feed.
				currentFeed.addImage(currentImage);
			} else if (localName.equalsIgnoreCase("channel")) {

				// A feed joins the list only when its channel tag closes.
				feeds.add(currentFeed);
			}
			// Cleared after every end tag so that text never carries over into the next element.
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in endElement()..."
					+ e.toString());
		}
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		try {

			if(feeds == null)
			{
				feeds = new ArrayList<Feed>();
			}
			// If we find a channel tag, we know we have a new feed
			if (localName.equalsIgnoreCase("channel")) {
				currentFeed = new Feed();

				currentFeed.setType("Flickr");
				currentFeed.setDefault("0");
				currentFeed.setId("0");

			} else if (localName.equalsIgnoreCase("item")) {
				// New image item
				inItem = true;

				currentImage = new Image();
			} else if (localName.equalsIgnoreCase("content")) {
				String temp = attributes.getValue("url");
				// Rewrites the size suffix, so "photo_b.jpg" becomes "photo_z.jpg". At the
				// thumbnail step below, "photo_s.jpg" becomes "photo_m.jpg".
				temp = temp.replace("_b.jpg", "_z.jpg");
				currentImage.setHighResLink(temp);
			} else if (localName.equalsIgnoreCase("thumbnail")) {
				String temp = attributes.getValue("url");
				temp = temp.replace("_s.jpg", "_m.jpg");
				currentImage.setLowResLink(temp);
			}
		} catch (Exception e) {
			// Exceptions are logged and swallowed, so parsing continues. For example, a content
			// tag without url throws on replace and leaves highResLink unset.
			Log.e(getClass().getSimpleName(), " :rasied in startElement()..."
					+ e.toString());
		}

	}

}
