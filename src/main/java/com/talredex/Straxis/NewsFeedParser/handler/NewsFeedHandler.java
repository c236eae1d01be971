/*
 * A SAX callback that turns a feed's item elements into NewsItem objects kept in one list.
 * startElement opens a new item, and characters adds text to a shared buffer. endElement trims
 * that text, stores it in the field that matches the element name and clears the buffer, and
 * closing an item appends it. Categories are derived later from the parsed items.
 */
package com.talredex.Straxis.NewsFeedParser.handler;

import android.util.Log;

import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;

import java.util.ArrayList;
import java.util.Collections;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the <item> elements of a feed into NewsItem objects.
 */
public final class NewsFeedHandler extends DefaultHandler {

	private StringBuffer textBuffer = new StringBuffer();
	private ArrayList<NewsItem> items = new ArrayList<NewsItem>();
	private NewsItem currentItem = null;
	private boolean inItem;
	private ArrayList<String> categories = new ArrayList<String>();

	
	public final ArrayList<NewsItem> getItems() {
		return items;
	}

	public final ArrayList<String> getCategories() {
		// Builds the list only while it is empty, adding each category the first time it is seen.
		// Once the list is non-empty it is reused, so items parsed later are not reflected.
		if (categories.size() == 0) {
			categories = new ArrayList<String>();
			for (NewsItem i : getItems()) {
				if (!categories.contains(i.getCategory())) {
					categories.add(i.getCategory());
				}
			}
		}
		Collections.sort(categories);
		return categories;
	}

	@Override
	public final void characters(char[] c, int start, int length) {
		try {
			textBuffer.append(c, start, length);
		} catch (Exception ex) {
			Log.e(this.getClass().getSimpleName(),
					" :raised in characters()..." + ex.toString());
		}
	}

	@Override
	public final void endDocument() {
	}

	@Override
	public final void endElement(String uri, String localName, String name) {
		try {
			// The buffer holds all text since the last end tag, including whitespace between child
			// elements, so trimming is needed.
			String content = textBuffer.toString().trim();
			// Closing an item appends currentItem and clears inItem, so elements outside any item
			// never set fields.
			if (localName.equalsIgnoreCase("item")) {
				items.add(currentItem);
				currentItem = null;
				inItem = false;
			} else if (inItem) {
				if (localName.equalsIgnoreCase("title")) {
					currentItem.setTitle(content);
				} else if (localName.equalsIgnoreCase("description")) {
					currentItem.setDescription(content);

				} else if (localName.equalsIgnoreCase("link")) {
					currentItem.setLink(content);

				} else if (localName.equalsIgnoreCase("pubDate")) {
					currentItem.setPubDate(content);

				} else if (localName.equalsIgnoreCase("encoded")) {
					currentItem.setContent(content);

				} else if (localName.equalsIgnoreCase("category")) {
					currentItem.setCategory(content);
				} else if (localName.equalsIgnoreCase("iservid")) {
					currentItem.setGuid(content);
				} else if (localName.equalsIgnoreCase("hidedate")) {
					// Only the exact text "1" sets the flag, so "true" or "0" both leave it false.
					currentItem.setHideDate(content.equals("1"));
				} else if (localName.equalsIgnoreCase("external")) {
					currentItem.setExternal(content.equals("1"));										
				} else if (localName.equalsIgnoreCase("image")) {
					currentItem.setImageUrl(content);

				}
			}
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(),
					" :rasied in endElement()..." + e.toString());
		}
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String name,
			Attributes attributes) {
		try {
			if (localName.equalsIgnoreCase("item")) {
				inItem = true;
				currentItem = new NewsItem();
			}
			// If the image tag has no showimage attribute, getValue returns null and equals
			// throws. The catch then logs it, and showImage keeps its previous value.
			if(inItem && localName.equalsIgnoreCase("image")) {
				currentItem.setShowImage(attributes.getValue("showimage").equals("1"));
			}
		} catch (Exception ex) {
			Log.e(this.getClass().getSimpleName(),
					" :rasied in startElement()..." + ex.toString());
		}
	}
}
