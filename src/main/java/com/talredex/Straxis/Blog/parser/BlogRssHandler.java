/*
 * SAX handler that turns RSS item elements into BlogItem objects and collects the distinct
 * category names it sees. Text arrives through characters into a shared buffer. startElement opens
 * a new item, and endElement trims the buffered text, routes it to the matching setter on that
 * item, then clears the buffer. Read getItems and getCategories after parsing finishes.
 */
package com.talredex.Straxis.Blog.parser;

import android.util.Log;

import com.talredex.Straxis.Blog.Model.BlogItem;
import com.talredex.Straxis.Utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class BlogRssHandler extends DefaultHandler
{
  private ArrayList<BlogItem> items = new ArrayList<BlogItem> ();
  /**
   * Distinct category names, in the order first seen across all items.
   */
  private ArrayList<String> categories = new ArrayList<String>();

  private BlogItem currentItem;
  /**
   * True only between an item's start and end tags. Elements outside items, such as the channel's
   * own title, are not stored.
   */
  private boolean inItem;
  private static SimpleDateFormat pubDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
  /**
   * SAX may deliver one element's text over several characters calls. Chunks are therefore
   * appended here and read only at the end tag.
   */
  private StringBuffer textBuffer = new StringBuffer();

  public final ArrayList<BlogItem> getItems()
  {
    return items;
  }
  public final ArrayList<String> getCategories()
  {
    return categories;
  }
  public final void characters(char[] aRay, int aStart, int aLength) 
  {
    try
    {
      textBuffer.append(aRay, aStart, aLength);
    }
    catch (Exception ex)
    {
      Log.e(getClass().getSimpleName(), " :raised in characters()..." + ex.toString());
    }
  }

  public final void endElement(String namespaceURI, String localName, String qName) 
  {
    try
    {
      // The buffer is cleared only at end tags, so it also holds the whitespace between tags. trim
      // removes it.
      String strValue = textBuffer.toString().trim();	          
      // Element names are matched on localName, ignoring case.
      if (localName.equalsIgnoreCase("item") )
      {
        items.add(currentItem);
        currentItem = null;
        inItem = false;
      }
      else if (inItem)
      {
        if (localName.equalsIgnoreCase("title") )
        {
          currentItem.setTitle(strValue);

        }
        else if (localName.equalsIgnoreCase("description") )
        {
          currentItem.setDescription(strValue);	     	        	
        }
        else if (localName.equalsIgnoreCase("link") )
        {
          currentItem.setLink(strValue);	     			
        }	
        else if (localName.equalsIgnoreCase("author") )
        {
          currentItem.setAuthor(strValue);
        }	
        else if (localName.equalsIgnoreCase("pubDate") )
        {
          currentItem.setPubDate(strValue);
          // The display date is derived right after the raw pubDate is stored. pubDateFormat
          // expects an English day name, day, month name, year, 24-hour time and zone.
          currentItem.setDisplayDate(AppUtils.formatTimeAgo(currentItem.getPubDate(), pubDateFormat));
        }	
        else if (localName.equalsIgnoreCase("encoded") )
        {
          currentItem.setContent(strValue);
        }	
        else if (localName.equalsIgnoreCase("category") )
        {
          currentItem.setCategory(strValue);	
          // contains keeps duplicates out. Categories A, B, A across three items give [A, B].
          if (! categories.contains(strValue))
          {
            categories.add(strValue);	

          }
        }	
        else if (localName.equalsIgnoreCase("iservid") )
        {
          currentItem.setServiceId(strValue);
        }	
        else if (localName.equalsIgnoreCase("content:encoded") )
        {
          currentItem.setContent(strValue);
        }	
        else if (localName.equalsIgnoreCase("content:encoded") )
        {
          currentItem.setContent(strValue);
        }	
        else if (localName.equalsIgnoreCase("image") )
        {
          currentItem.setImageUrl(strValue);
        }	

      }
      // Clearing the buffer here means the next element starts with empty text.
      textBuffer.setLength(0);
    }
    catch (Exception ex)
    {
      Log.e(getClass().getSimpleName(), " :rasied in endElement()..." + ex.toString());
    }
  }	

  public final void startElement(String namespaceURI, String localName,
      String qName, Attributes atts) {
    try 
    {
      // A fresh BlogItem replaces currentItem at each item start. It is added to items only at the
      // matching end tag.
      if (localName.equalsIgnoreCase("item") )
      {
        inItem = true;
        currentItem = new BlogItem();
      }
      if (inItem)
      {
        if (localName.equalsIgnoreCase("image") )
        {
          // Only the value "1" turns showImage on. If the showimage attribute is absent, getValue
          // returns null and the equals call throws; the catch below logs it.
          currentItem.setShowImage(atts.getValue("showimage").equals("1"));  	
        }
      }
    } catch (Exception ex) 
    {
      Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + ex.toString());  				
    }
  }
}
