package com.talredex.Straxis.Radio.parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every line that, after trimming, is not blank and does not start with '#' or '<'. Kept
 * lines are returned as read, untrimmed, in file order.
 */
public final class M3uParser implements PlaylistParser
{

	private final BufferedReader reader;
	
	public M3uParser(File file) throws FileNotFoundException
	{
		reader = new BufferedReader(new FileReader(file), 16384);		
	}

	@Override
	public final List<String> readUrls()
	{
		List<String> list = new ArrayList<String>();
		while (true)
		{
			try
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					if (!isStart(line))
						list.add(line);
				}
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				return list;
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private boolean isStart(String s)
	{
		if (s == null)
			return true;
		String s1 = s.trim();
		return s1.length() <= 0 || s1.charAt(0) == '#' || s1.charAt(0) == '<';
	}
}
