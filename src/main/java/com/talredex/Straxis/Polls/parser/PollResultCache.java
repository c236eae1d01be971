/*
 * SAX handler that reads one poll-results XML document into a single Poll. The POLLRESULTS tag
 * creates the poll, and TEXT and ISERVGUID fill its fields. Each OPTION and RESULT is created at
 * its start tag from the id attribute and finished at its end tag from its text. The items gather
 * in handler-owned lists that are attached to the poll when the closing OPTIONS or RESULTS tag
 * arrives. getPoll returns null if no POLLRESULTS element was seen, and errors are logged instead
 * of ending the parse.
 */
package com.talredex.Straxis.Polls.parser;

import android.util.Log;

import com.talredex.Straxis.Polls.Model.Option;
import com.talredex.Straxis.Polls.Model.Poll;
import com.talredex.Straxis.Polls.Model.Result;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PollResultCache extends DefaultHandler
{
	 private StringBuffer buffer;
	 private Poll       poll;
	 private Option     option;
	 private Result     result;
	 /**
	  * Created once per handler and handed to the poll as the same objects, so any OPTION or
	  * RESULT parsed after attachment still lands in the poll's lists.
	  */
	 private ArrayList<Option> options; // List of options in XML
	 private ArrayList<Result> results; // List of results in XML
	 
	 public PollResultCache() 
	 {
		 super();
		 buffer = new StringBuffer();
		 poll = null;
		 option = null;
		 result = null;
		 options = new ArrayList<Option>(); // List of options in XML
		 results = new ArrayList<Result>(); // List of results in XML
	 }
	 
	 public final Poll getPoll()
	 {
		 return poll;
	 }
	 
	 @Override 
	 public final void characters(char[] buff, int offset, int length) 
	 {
		try
		{
		 buffer.append(buff, offset, length);
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName(), " :raised in characters()..."+e.toString());
		}
	 }
	 
	 @Override 
	 public final void endElement(String uri, String localName, String qName) 
	 {
		 try
		 {
			 // These are independent ifs, but the names differ, so at most one matches a given end
			 // tag.
			 if(localName.equalsIgnoreCase("TEXT"))
					poll.setText(buffer.toString().trim());
				
				if(localName.equalsIgnoreCase("ISERVGUID"))
					poll.setGuid((buffer.toString().trim()));
				
				if (localName.equalsIgnoreCase("OPTION"))
				{
					option.setText(buffer.toString().trim());
					options.add(option);
				}
				// Options reach the poll only when a closing OPTIONS tag is seen; without that
				// wrapper the poll keeps its own empty list.
				if(localName.equalsIgnoreCase("OPTIONS"))
					poll.setOptions(options);
				
				if (localName.equalsIgnoreCase("RESULT"))
		 		{
		 			Log.d("ResultParser", "result count " + buffer.toString().trim());
					// The trimmed text is parsed as an int, so " 42 " gives 42; empty or
					// non-numeric text throws NumberFormatException, which is logged, and that
					// result is not added.
					result.setCount(Integer.parseInt(buffer.toString().trim()));
					results.add(result);
		 		}
		 		if(localName.equalsIgnoreCase("RESULTS"))
				{
		 			poll.setResults(results);
				}
		 			
				buffer.setLength(0);
		 }
		 catch(Exception e)
		 {
			 Log.e(this.getClass().getSimpleName(), " :rasied in endElement()..."+e.toString());
		 }
		 finally
		 {
			 // Clearing again here covers an exception that skipped the clear above, so stale text
			 // never carries into the next element.
			 buffer.setLength(0);
		 }
	 }
	 
	 @Override
	 public final void startElement(String namespaceURI, String localName,
			                                       String qName, Attributes atts)
	 {
		try
		{
			 if(localName.equalsIgnoreCase("POLLRESULTS"))
	         { 			
				 // A second POLLRESULTS element reuses the existing poll, so its fields overwrite
				 // the first and its items append to the same lists.
				 if(poll == null)
				 {
					 poll = new Poll();
				 }
	         }
			 if(localName.equalsIgnoreCase("OPTION"))
			 {
				 option = new Option();
				 // The id is stored untrimmed, and a missing attribute leaves it null instead of
				 // throwing.
				 option.setId(atts.getValue("id"));
			 }
				
			 	if (localName.equalsIgnoreCase("RESULT"))
			 	{
			 		result = new Result();
			 		result.setId(atts.getValue("id"));
			 	}
		 }
		 catch(Exception e)
		 {
			Log.e(this.getClass().getSimpleName(), " :rasied in startElement()..."+e.toString()); 
		 }
	 }
	
}
