/*
 * Builds one ShareData from an XML share document through SAX-style callbacks. A "share" start tag
 * creates the object. Character data collects in a buffer, and each end tag trims it, stores it in
 * the matching field and clears it. endDocument then rebuilds the body from the body text, a fixed
 * download line, the link and the tagline. A "share" start tag, or a setParcelable call, must come
 * before any field end tag, because the setters act on shareData.
 */
package com.talredex.Straxis.GlobalShare.parser;

import android.os.Parcelable;
import android.util.Log;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.GlobalShare.Model.ShareData;

import java.util.List;

import org.xml.sax.Attributes;

public final class ShareDataParser extends ParcelHandler {

	/**
	 * Characters for one element may arrive over several characters calls, so they are appended
	 * here until the element's end tag.
	 */
	private StringBuffer     text = new StringBuffer();
    private ShareData shareData;
    /**
     * Kept out of ShareData and used only when endDocument appends it to the body.
     */
    private String tagline;

    public final ShareData getShareData() {
        return shareData;
    }

    @Override
    public final ParcelType getType() {
        return ParcelType.TYPE_PARCELABLE;
    }

    @Override
    public final void characters(char ch[], int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public final String getName() {
    	return "ShareData";
    }

    @Override
    public final void endElement(String uri, String name, String qName){
        if (name.equals("subject")) {
            shareData.setSubject(text.toString().trim());	
        }
        else if (name.equals("body")) {
        	shareData.setBody(text.toString().trim());
        	// Description keeps the plain body text, because body itself is extended in
        	// endDocument.
        	shareData.setDescription(text.toString().trim());
        }
        else if (name.equals("tagline")) {
        	tagline = text.toString().trim();
        }
        else if (name.equals("shortbody")) {
        	shareData.setShortBody(text.toString().trim());	
        }
        else if (name.equals("icon")) {
        	shareData.setIcon(text.toString().trim());	
        }
        else if (name.equals("link")) {
        	shareData.setLink(text.toString().trim());	
        }
        // Reset the last item's buffer:
        text.setLength(0);
    }

    @Override
    public final void endDocument() {
        // A null part becomes an empty string. For example, body "Hi", link "L" and no tagline
        // give "Hi", a blank line, the download line, a blank line, "L" and a trailing blank line.
        String body = (shareData.getBody() == null ? "" : shareData.getBody()) + "\n\nClick below to download the app:\n\n" +
        			  (shareData.getLink() == null ? "" : shareData.getLink()) + "\n\n" + (tagline == null ? "" : tagline);
        shareData.setBody(body);
        Log.d("ShareParser", " Body " + shareData.getBody() + " des " + shareData.getDescription() + " link " + shareData.getLink());
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final List<? extends Parcelable> getList() {
        // This handler yields a single parcelable, matching TYPE_PARCELABLE, so there is no list
        // to return.
        return null;
    }

    @Override
    public final void startElement(String uri, String name, String qName, Attributes atts) {
        if (name.equals("share")) {
            // Start a new share entry
            shareData = new ShareData();
        }
    }

    @Override
    public final void setParcelable(Parcelable parcelable) {
        shareData = (ShareData) parcelable;
    }

    @Override
    public final Parcelable getParcelable() {
        return shareData;
    }

    @Override
    public final Parcelable.Creator getCreator() {
        return ShareData.CREATOR;
    }

}
