/*
 * Collects the text of TERMSOFUSE elements from a SAX parse into lists, one list per CURRENTTERMS
 * element, all gathered in the list that getSections returns. For
 * <CURRENTTERMS><TERMSOFUSE>A</TERMSOFUSE><TERMSOFUSE>B</TERMSOFUSE></CURRENTTERMS> the result is
 * [[A, B]]. getSections stays null until the first start tag is seen.
 */
package com.talredex.Straxis.Info.data;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class TermsHandler extends DefaultHandler {
    private ArrayList<ArrayList<String>> sections;
    private ArrayList<String> currentTerms;
    /**
     * Holds character data since the last end tag. It is not cleared at start tags, so text
     * between a closing tag and the next TERMSOFUSE, such as indentation, becomes part of that
     * value.
     */
    private StringBuffer text;

    public TermsHandler() {
        this.sections = null;
        this.currentTerms = null;
        this.text = new StringBuffer();
    }

    public final ArrayList<ArrayList<String>> getSections() {
        return this.sections;
    }

    @Override
    public final void characters(final char[] ch, final int start, final int length) {
        try {
            this.text.append(ch, start, length);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void endElement(final String uri, final String localName, final String qName) {
        try {
            // The TERMSOFUSE name is matched ignoring case, while CURRENTTERMS needs an exact
            // match.
            if (localName.equalsIgnoreCase("TERMSOFUSE")) {
                this.currentTerms.add(this.text.toString());
            }
            if (localName.equals("CURRENTTERMS")) {
                this.sections.add(this.currentTerms);
                this.currentTerms = null;
            }
            this.text.setLength(0);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void startDocument() {
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
        try {
            if (this.sections == null) {
                this.sections = new ArrayList<ArrayList<String>>();
            }
            if (localName.equals("CURRENTTERMS")) {
                if (this.currentTerms == null) {
                    this.currentTerms = new ArrayList<String>();
                }
            }
        } catch (Exception ex) {
        }
    }
}
