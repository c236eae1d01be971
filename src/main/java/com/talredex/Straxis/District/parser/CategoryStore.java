/*
 * Collects DistrictCategory objects from a SAX parse of category XML. startElement opens a new
 * category on each CATEGORY tag, and characters gathers text into a shared buffer. endElement
 * copies the trimmed text into the open category's id, title or sort order, and appends the
 * category to the list when CATEGORY closes. Callers read the result through getCategories once
 * parsing ends.
 */
package com.talredex.Straxis.District.parser;

import android.util.Log;

import com.talredex.Straxis.District.Model.DistrictCategory;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class CategoryStore extends DefaultHandler {
    /**
     * Filled in document order; getCategories returns this same list object.
     */
    List<DistrictCategory> categories;

    /**
     * Category whose child fields are being read; replaced at each CATEGORY start tag.
     */
    DistrictCategory currentCategory;

    /** true while inside a CATEGORY element */
    boolean inCategory = false;

    /**
     * Holds all text since the last end tag, including whitespace before a child's start tag,
     * which is why endElement trims: "\n  Parks" becomes "Parks".
     */
    private StringBuffer textBuffer = new StringBuffer();

    public CategoryStore() {
        categories = new ArrayList<DistrictCategory>();
    }

    public final List<DistrictCategory> getCategories() {
        return categories;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        try {
            // A text node may arrive over several calls, so pieces are appended rather than
            // assigned.
            this.textBuffer.append(ch, start, length);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :raised in characters()..." + e.toString());
        }
    }

    @Override
    public final void endElement(final String uri, final String localName, final String qName) {
        try {
            // Tag names match case-insensitively. A CATEGORYID or SORTORDER that is not an integer
            // throws NumberFormatException, which the catch logs. That field stays unset, and the
            // category is still added when its own end tag arrives.
            if (inCategory) {
                String characterValue = this.textBuffer.toString().trim();
                if (localName.equalsIgnoreCase("CATEGORYID"))
                    currentCategory.setCategoryId(Integer.parseInt(characterValue));
                else if (localName.equalsIgnoreCase("TITLE"))
                    currentCategory.setCategoryName(characterValue);
                else if (localName.equalsIgnoreCase("SORTORDER"))
                    currentCategory.setSortOrder(Integer.parseInt(characterValue));
            }
            if (localName.equalsIgnoreCase("CATEGORY")) {
                inCategory = false;
                categories.add(currentCategory);
            }
            // Clearing after every end tag keeps one field's text from running into the next.
            this.textBuffer.setLength(0);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :rasied in endElement():" + e.toString());
            // Cleared on failure too, so a bad value does not carry over into later fields.
            this.textBuffer.setLength(0);
        }
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
        try {
            if (localName.equalsIgnoreCase("CATEGORY")) {
                currentCategory = new DistrictCategory();
                inCategory = true;
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :rasied in startElement():" + e.toString());
        }
    }
}
