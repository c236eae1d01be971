/*
 * Builds one StaticPage from XML through SAX callbacks. startElement creates a fresh page for each
 * PAGE element, characters accumulates text, and endElement copies the trimmed text into the field
 * named by the closing tag. The text buffer is shared by all elements, so it has to be cleared
 * after each closing tag. getPage returns the last page started, or null if no PAGE element was
 * seen.
 */
package com.talredex.Straxis.WebView.parser;

import android.util.Log;

import com.talredex.Straxis.WebView.Model.StaticPage;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class StaticPageXmlHandler extends DefaultHandler{

	
	/**
	 * Collects the text between tags, which may arrive in several characters() calls for one
	 * element.
	 */
	private StringBuffer textBuffer;
	private StaticPage page;
	
	public final StaticPage getPage() {
		return this.page;
	}

	public StaticPageXmlHandler() {
		textBuffer = new StringBuffer();
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		try {
			textBuffer.append(ch, start, length);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :raised in characters()..."
					+ e.toString());
		}
	}

	@Override
	public final void endElement(String uri,
			String localName, String name) {

		try {
			// Trimming drops the whitespace and newlines gathered between tags, e.g. "\n  Home "
			// is stored as "Home".
			String value = textBuffer.toString().trim();
			if (localName.equalsIgnoreCase("TITLE")) {
				page.setTitle(value);
			} else if (localName.equalsIgnoreCase("MODULENAME")) {
				page.setModuleName(value);
			} else if (localName.equalsIgnoreCase("PAGETYPE")) {
				page.setPageType(value);
			} else if (localName.equalsIgnoreCase("TEXT")) {
				page.setText(value);
			}
			// If a field tag closes before any PAGE element opened, the null page throws first,
			// the catch logs it, and this reset is skipped.
			textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in startElement()..."
					+ e.toString());
		}
		
	}

	@Override
	public final void startElement(String uri,
			String localName, String name, Attributes attributes) {
		
		try {
			if (localName.equalsIgnoreCase("PAGE")) {
				page = new StaticPage();
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :rasied in startElement()..."
					+ e.toString());
		}
		
	}
}
