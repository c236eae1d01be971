/*
 * SAX handler that turns an XML list of categories into Category objects. Each TAG start element
 * creates a fresh Category. Characters are gathered into a shared buffer. At each NAME end
 * element, the trimmed text becomes that category's name and the category is appended to the list
 * returned by getCategories.
 */
package com.talredex.Straxis.Directory.data;

import android.util.Log;

import com.talredex.Straxis.Directory.Model.Category;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handles parsing xml of category details.
 */
public final class CategoryHandler extends DefaultHandler {
	private ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * Collects character data across possibly split characters() calls until the next end tag. It
	 * is emptied after every end element, so each element's text starts clean.
	 */
	private StringBuffer text = new StringBuffer();
	private Category currentCategory;

	public List<Category> getCategories() {
		return categories;
	}

	@Override
	public void characters(char[] buffer, int start, int length) {
		try {
			text.append(buffer, start, length);
		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :raised in characters()..." + exception.toString());
		}

	}

	@Override
	public void endElement(String uri, String localName, String name) {
		try {
			String elementText = text.toString().trim();
			if (localName.equalsIgnoreCase("NAME")) {
				currentCategory.setName(elementText);
				categories.add(currentCategory);
			}
			// Without this reset, the text of earlier elements would be prepended to the next
			// element's text.
			text.setLength(0);
		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :rasied in endElement()..." + exception.toString());
		}

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		try {
			if (localName.equalsIgnoreCase("TAG")) {
				currentCategory = new Category();
			}

		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :rasied in startElement()..." + exception.toString());
		}

	}
}
