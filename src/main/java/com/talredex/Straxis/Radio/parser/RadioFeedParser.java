/*
 * SAX handler that builds the station list from a radio feed. startElement opens a RadioDetails
 * for each RADIO element. endElement copies the trimmed text gathered by characters into the
 * matching field and adds the radio when its element closes, and endDocument sorts the list.
 * Exceptions inside these callbacks are logged rather than thrown, so parsing carries on.
 */
package com.talredex.Straxis.Radio.parser;

import android.util.Log;

import com.talredex.Straxis.Radio.Model.RadioDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class RadioFeedParser extends DefaultHandler
{
	/**
	 * Cleared at every end tag, so each field receives the trimmed text collected since the
	 * previous end tag.
	 */
	private StringBuffer textBuffer = new StringBuffer();
	private RadioDetails currentRadio;
	private ArrayList<RadioDetails> radios = new ArrayList<RadioDetails>();
		
    /**
     * Returns the handler's own list, sorted once endDocument has run.
     */
    public final List<RadioDetails> getRadios()
    {
    	return radios;
    }

	@Override
	public void characters(char ac[], int st, int len)
	{
		try
		{
			textBuffer.append(ac, st, len);
		} 
		catch (Exception e)
		{
			Log.e(
				getClass().getSimpleName(),
				" :raised in characters()..." + e.toString());
		}
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		
		// Collections.sort is stable, so enabled radios move to the front while each group keeps
		// its feed order.
		Collections.sort(radios, new RadioComparator(this));
	}

	@Override
	public  void endElement(String u, String ln, String qn)
	{
		try
		{
			String textVal = textBuffer.toString().trim();
			// Tags are matched case-insensitively on the local-name argument. A field tag before
			// the first RADIO finds currentRadio null, and the resulting exception is only logged.
			if (ln.equalsIgnoreCase("TITLE"))
			{
				currentRadio.setName(textVal);
			} 
			else if (ln.equalsIgnoreCase("LINK"))
			{
				currentRadio.setId(textVal);
			} 
			else if (ln.equalsIgnoreCase("IMAGENAME"))
			{
				currentRadio.setGenre(textVal);
			} 
			else if (ln.equalsIgnoreCase("LOGOTOKEN"))
			{
				currentRadio.setLogo(textVal);
			} 
			else if (ln.equalsIgnoreCase("IMAGETOKEN"))
			{
				currentRadio.setBackground(textVal);
			} 
			else if (ln.equalsIgnoreCase("RADIO"))
			{
				radios.add(currentRadio);
			}
			textBuffer.setLength(0);
		} 
		catch (Exception e)
		{
			Log.e("RadioFeedParser", "Exception at endElement", e);
		}
	}
    
	@Override
	public void startElement(String u, String ln, String qn, Attributes at)
	{
		try
		{
			if (ln.equalsIgnoreCase("RADIOS"))
			{
				// A RADIOS element starts a fresh list, dropping any radios collected before it.
				radios = new ArrayList<RadioDetails>();
			} 
			else if (ln.equalsIgnoreCase("RADIO"))
			{
				currentRadio = new RadioDetails();
				currentRadio.setIcon(at.getValue("iservguid"));
				// enabled is true only when default is "1". Without that attribute the call throws
				// and is logged, so the radio keeps its icon but setEnabled is skipped; it is
				// still added when RADIO closes.
				currentRadio.setEnabled(at.getValue("default").equals("1"));
			}
		} 
		catch (Exception e)
		{
			Log.e("RadioFeedParser", "Exception at startElement", e);
		}
	}
	
}
