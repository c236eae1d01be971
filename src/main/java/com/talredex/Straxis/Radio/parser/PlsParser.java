/*
 * Reads a PLS playlist file line by line and returns, in file order, each URL it finds. readUrls
 * consumes and closes the reader, so each parser serves a single call. A read error ends the list
 * early and returns the URLs gathered so far.
 */
package com.talredex.Straxis.Radio.parser;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlsParser implements PlaylistParser
{

	private final BufferedReader reader;
	
	public PlsParser(File dest) throws FileNotFoundException
	{
		reader = new BufferedReader(new FileReader(dest), 1024);
	}

	@Override
	public List<String> readUrls()
	{
	    String line;
	    List<String> _playlistUrls = new ArrayList<String>();
		try
		{
			while(true)
		    {
		    	line = reader.readLine();
			    // parseFile returns null for a null line, so calling it before the end-of-input
			    // check is harmless.
			    String parsedLine = parseFile(line);
		    	if (line == null) break;
		    	// Lines with no http in them, such as the section header or entry counts, are
		    	// skipped.
		    	if (TextUtils.isEmpty(parsedLine))
		    	{
		    		continue;
		    	}
		    	_playlistUrls.add(parsedLine);
		    }
		} 
		catch (IOException e)
		{
			Log.e("PlsParser", "Exception at GetURL");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
				Log.e("PlsParser", "Exception at close");
			}
		}
	    return _playlistUrls;
	}

	private String parseFile(String incomingLine)
	{
		if (incomingLine == null) 
		{
			return null;
		}
		
		/*
		 * Scrubs anything before "http" (such as "File1=") off the line, returning the clean url,
		 * or an empty string if the line holds no url
		 */
		incomingLine = incomingLine.trim();
        // The test is case-sensitive. Text from the first "http" on is kept, so a prefix like
        // File1= is dropped, and https URLs also pass.
        if (incomingLine.contains("http"))
        	incomingLine = incomingLine.substring(incomingLine.indexOf("http"));
        else
        	incomingLine = "";
		
		return incomingLine;
	}

 
}
