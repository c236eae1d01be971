/*
 * Turns item elements of a feed into News objects. Each item opening creates a News, adds it to
 * the list at once and makes it current. Only that opening sets insideItem and nothing clears it,
 * so every later title, link, description and similar element fills the most recent News. Category
 * and image attributes are read when those elements open; their text is read when they close.
 * characters buffers text that endElement resets after each handled element.
 */
package com.talredex.Straxis.XAthletics.parser;

import android.util.Log;

import com.talredex.Straxis.XAthletics.Model.News;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class NewsParser extends DefaultHandler
{

    public NewsParser()
    {
        text = new StringBuffer();
        newsItems = new ArrayList<News>();
        currentNews = null;
    }

    public final ArrayList<News> getNewsItems()
    {
        return newsItems;
    }

    @Override
    public final void characters(char ch[], int start, int length)
    {
        try
        {
            text.append(ch, start, length);
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), " :raised in characters()..." + e.toString());
        }
    }

    /**
     * Nothing happens at the document's edges; the list exists from construction.
     */
    @Override
    public final void endDocument()
    {
    }

    @Override
    public final void endElement(String uri, String localName, String name)
    {
        String elementContent = text.toString().trim();
        try
        {
            // Before the first item, title, link or description elements are skipped.
            if (insideItem)
            {
                if (localName.equalsIgnoreCase("title"))
                {
                    currentNews.setTitle(elementContent);
                }
                else if (localName.equalsIgnoreCase("description"))
                {
                    currentNews.setDescription(elementContent);
                }
                else if (localName.equalsIgnoreCase("link"))
                {
                    currentNews.setLink(elementContent);
                }
                else if (localName.equalsIgnoreCase("pubDate"))
                {
                    currentNews.setPubDate(elementContent);
                }
                else if (localName.equalsIgnoreCase("encoded"))
                {
                    // Matching is on the local name, so an element with a namespace prefix whose
                    // local part is encoded also lands here.
                    currentNews.setContent(elementContent);
                }
                else if (localName.equalsIgnoreCase("category"))
                {
                    currentNews.setCategory(elementContent);
                }
                else if (localName.equalsIgnoreCase("image"))
                {
                    currentNews.setImageUrl(elementContent);
                }
            }
            text.setLength(0);
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), " :rasied in endElement()..." + e.toString());
        }
    }

    @Override
    public final void startDocument()
    {
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes)
    {
        try
        {
            if (localName.equalsIgnoreCase("item"))
            {
                insideItem = true;
                currentNews = new News();
                newsItems.add(currentNews);
            }
            else if (localName.equalsIgnoreCase("category"))
            {
                // The category's sportid attribute becomes the source. Before any item,
                // currentNews is null, and the exception is caught and logged.
                currentNews.setSource(attributes.getValue("sportid"));
            }
            else if (localName.equalsIgnoreCase("image"))
            {
                // showImage is true only for "1", in any case. A missing showimage attribute gives
                // null, and the exception is logged, leaving the flag unset.
                currentNews.setShowImage(attributes.getValue("showimage").equalsIgnoreCase("1"));
            }
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + e.toString());
        }
    }

    private boolean insideItem;
    private StringBuffer text;
    private ArrayList<News> newsItems;
    private News currentNews;
}
