package com.talredex.Straxis.XMultimedia.feedparser;

import android.util.Log;

import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed.Image;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed.Media;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler for collecting feed information.
 */
public final class MediaFeedParser extends DefaultHandler {

	/** Complete multimedia data from configuration file */
	private MultimediaFeed feed = null;

	private Feed currentFeed = null;

	private Image currentImage = null;

	private Media currentMedia = null;

	private StringBuffer textBuffer = new StringBuffer();

	private boolean inItem = false;

	private boolean imageOnly = false;

	public MediaFeedParser() {
		super();
		// Default mode collects every closed FEED into a MultimediaFeed, which getFeed returns.
		feed = new MultimediaFeed();
		currentFeed = new Feed();
	}

	/**
	 * 
	 * @param dummy
	 *            Byte value to make the difference btw constructors
	 */
	public MediaFeedParser(byte dummy) {
		super();
		// The byte argument only selects image-only mode. Here feed stays null and only
		// currentFeed is filled.
		imageOnly = true;
		currentFeed = new Feed();
	}

	/**
	 * Returns the feed of type Feed containing only Image details. This
	 * function is used when isOnlyImageFeed is set to true
	 * 
	 * @return the parsed image feed
	 */
	public final Feed getImageFeed() {
		// Only valid in image-only mode; in any other mode this throws
		// UnsupportedOperationException.
		if(imageOnly)
			return currentFeed;
		throw new UnsupportedOperationException("Retreive feed only if isOnlyImageFeed is true");
	}

	/**
	 * Returns multimedia data from configuration file
	 * 
	 * @return the parsed multimedia feed
	 */
	public final MultimediaFeed getFeed() {
		return feed;
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length) {
		try {

			textBuffer.append(ch, start, length);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :raised in characters()..."
					+ e.toString());
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		try {
			// The text is trimmed once per end tag, and every branch below uses this same value.
			final String temp = textBuffer.toString().trim();

			// Feed tag details
			if (localName.equalsIgnoreCase("NAME")) {
				currentFeed.setName(temp);
			} else if (localName.equalsIgnoreCase("TYPE")) {
				currentFeed.setType(temp);
			} else if (localName.equalsIgnoreCase("ID")) {
				currentFeed.setId(temp);
			} else if (localName.equalsIgnoreCase("URL")) {
				currentFeed.setUrl(temp);
				// Item Tag details
			} else if (localName.equalsIgnoreCase("TITLE")) {

				// Inside an ITEM, TITLE goes to the current media; anywhere else it goes to the
				// current image.
				if (inItem) {
					currentMedia.setTitle(temp);
				} else {
					currentImage.setTitle(temp);
				}
			} else if (localName.equalsIgnoreCase("LINK")) {
				// LINK, THUMBURL and CREATEDON are used only inside an ITEM and ignored elsewhere.
				// LINK is stored escaped through AppUtils.escapeUrl.
				if (inItem) {
					currentMedia.setLink(AppUtils.escapeUrl(temp));
				}
			} else if (localName.equalsIgnoreCase("THUMBURL")) {
				if (inItem) {
					currentMedia.setThumbUrl(temp);
				}
			} else if (localName.equalsIgnoreCase("CREATEDON")) {
				if (inItem) {
					currentMedia.setCreatedOn(temp);
				}
				// Image tag details
			} else if (localName.equalsIgnoreCase("CAPTION")) {
				currentImage.setCaption(temp);
			} else if (localName.equalsIgnoreCase("HIGHRESLINK")) {
				currentImage.setHighResLink(temp);
			} else if (localName.equalsIgnoreCase("LOWRESLINK")) {
				currentImage.setLowResLink(temp);
			} else if (localName.equalsIgnoreCase("FEED")
					&& !currentFeed.getType().equalsIgnoreCase("iTunesU")) {

				// A closed FEED is added unless its type is iTunesU, compared case-insensitively,
				// so iTunesU feeds never appear in the result.
				feed.addFeed(currentFeed);
			}

			// Checked apart from the chain above because ending an ITEM only clears item mode.
			if (localName.equalsIgnoreCase("ITEM")) {
				inItem = false;
			}
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in startElement()..."
					+ e.toString());
		}
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		try {
			if (localName.equalsIgnoreCase("FEED")) {

				// Feed details
				currentFeed = new Feed();
				// Every FEED is expected to carry a default attribute. If it is missing, the trim
				// throws, the error is logged, and the new feed keeps no default.
				currentFeed.setDefault(attributes.getValue("default").trim());

			} else if (localName.equalsIgnoreCase("IMAGE")) {

				// Start of an image item
				// Image details
				currentImage = new Image();
				// Images and media join the feed at their start tags, so later end tags fill in
				// objects the feed already holds.
				currentFeed.addImage(currentImage);
			} else if (localName.equalsIgnoreCase("ITEM")) {

				// Start of a media item
				// Media details
				currentMedia = new Media();
				currentFeed.addMedia(currentMedia);
				inItem = true;
			}

		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in startElement()..."
					+ e.toString());
		}
	}
}
