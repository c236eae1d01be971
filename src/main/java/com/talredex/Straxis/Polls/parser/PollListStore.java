/*
 * SAX handler that builds a Polls list from a poll-list XML feed. startElement creates a Poll at
 * each POLL tag and an Option at each OPTION tag, attaching the option to the most recent poll.
 * characters gathers text, and endElement stores the trimmed text on the current poll or option by
 * tag name, then clears the buffer. Exceptions in each callback are printed and swallowed, so one
 * bad element does not end the parse.
 */
package com.talredex.Straxis.Polls.parser;

import com.talredex.Straxis.Polls.Model.Option;
import com.talredex.Straxis.Polls.Model.Poll;
import com.talredex.Straxis.Polls.Model.Polls;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PollListStore extends DefaultHandler
{
	public  Polls polls = new Polls();
	/**
	 * Text can arrive in several characters calls for one element, so it is only read at the
	 * matching end tag.
	 */
	private StringBuffer buffer = new StringBuffer();
	private Poll currentPoll ;
	private Option currentOption ;
	
	public PollListStore ()
	{
	}
	
	public final Polls getPolls()
	{
		return polls;
	}
	
	@Override
	public final void characters(char[] buff, int offset, int length) 
	{
		try 
		{
			buffer.append(buff, offset, length);
		} catch(Exception e) {
			
			e.printStackTrace();
			}
	}
	
	@Override
	public final void endElement(String uri, String localName, String qName) 
	{
		try 
		{
			// Names are matched case-insensitively on localName, which SAX fills only when the
			// parser is namespace-aware.
			if(localName.equalsIgnoreCase("TEXT"))
				currentPoll.setText(buffer.toString().trim());
			else if(localName.equalsIgnoreCase("PubDate"))
				currentPoll.setPubDate(buffer.toString().trim());
			else if(localName.equalsIgnoreCase("ISERVGUID"))
				currentPoll.setGuid(buffer.toString().trim());
			else if(localName.equalsIgnoreCase("OPTION"))
				currentOption.setText(buffer.toString().trim());
			// Clearing after every end tag, matched or not, keeps text and whitespace from earlier
			// elements out of the next value; for example " Yes " then "No" yields "Yes" and "No".
			buffer.setLength(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	 @Override
	 public final void startElement(String namespaceURI, String localName,
			                   String qName, Attributes atts)
	 {
		try
		{
			if(localName.equalsIgnoreCase("POLL"))
			{
				currentPoll = new Poll();
				// The poll is added as soon as it starts, so fields set later through currentPoll
				// land in the stored object.
				polls.addPoll(currentPoll);
			}
			else if(localName.equalsIgnoreCase("OPTION"))
			{
				currentOption = new Option();
				// A missing id attribute makes getValue return null and trim throw; the exception
				// is caught, so that option is never added to the poll.
				currentOption.setId(atts.getValue("id").trim());
				currentPoll.addOption(currentOption);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
