/*
 * Parses a social-feed XML document with SAX callbacks into one SocialData object. Text from
 * characters() collects in a buffer. Each endElement trims that text, stores it on the model when
 * the element's local name is one of five known tags, and then empties the buffer. startDocument
 * replaces the model, so getParcelable returns only what the latest parse filled in.
 */
package com.talredex.Straxis.Social.Facebook.parser;

import android.os.Parcelable;
import android.util.Log;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Social.Facebook.Model.SocialData;

import java.util.List;

import org.xml.sax.Attributes;

public final class FacebookSocialHandler extends ParcelHandler
{
	/**
	 * Holds character data since the last end tag. SAX may deliver one element's text in several
	 * chunks, so chunks are appended rather than assigned.
	 */
	private StringBuffer textBuffer = new StringBuffer();
	
	private SocialData socialData;
	
	@Override
	public final void setParcelable(final Parcelable model)
	{
		// Only the reference is kept. startDocument later swaps in a new SocialData, so a model
		// set before parsing is not the one that gets filled.
		this.socialData = (SocialData) model;
	}

	@Override
	public final ParcelType getType()
	{
		return ParcelType.TYPE_PARCELABLE;
	}

	@Override
	public final Parcelable.Creator getCreator()
	{
		return null;
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length)
	{
		try 
		{
			this.textBuffer.append(ch, start, length);
		} 
		catch(Exception ex) 
		{
			Log.e(getClass().getSimpleName(), " :raised in characters()..."+ex.toString());
		}
	}

	@Override
	public final List<? extends Parcelable> getList()
	{
		return null;
	}

	@Override
	public final Parcelable getParcelable()
	{
		return this.socialData;
	}
	
	@Override
	public final void endElement(final String uri, final String localName, final String qName)
	{
		// Read before the tag check and trimmed, so "  abc \n" inside USERNAME is stored as "abc".
		final String export = this.textBuffer.toString().trim();
		
		if(localName.equals("USERNAME")) 
		{
			this.socialData.setUsername(export);
		} 
		else if(localName.equals("USERID")) 
		{
			this.socialData.setUserId(export);
		} 
		else if(localName.equals("PAGENAME")) 
		{
			this.socialData.setPageName(export);
		} 
		else if(localName.equals("PAGEID")) 
		{
			this.socialData.setPageId(export);
		}
		else if(localName.equals("GROUPID")) 
		{
			this.socialData.setGroupId(export);
		}
		
		// Cleared after every end tag, matched or not, so a parent element only sees text that
		// follows its last child's end tag.
		this.textBuffer.setLength(0);
	}

	@Override
	public final boolean isComplete()
	{
		return true;
	}
	
	@Override
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
	{
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public final void startDocument()
	{
		super.startDocument();
		
		this.socialData = new SocialData();
	}

	@Override
	public final String getName()
	{
		return "socialfeed";
	}
}
