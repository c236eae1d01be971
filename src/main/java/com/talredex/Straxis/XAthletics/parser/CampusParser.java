/*
 * Reads one XML document into a list of Campus objects, a list of Category objects and two flags
 * taken from the categories element. startElement creates a Campus or Category when its element
 * opens, adds it to its list at once and keeps it as the current one. endElement then writes the
 * trimmed buffered text of child elements into whichever current object the element name matches.
 * characters appends into one shared buffer, which endElement empties after every element, so each
 * value is the text gathered since the previous element closed.
 */
package com.talredex.Straxis.XAthletics.parser;

import android.util.Log;

import com.talredex.Straxis.XAthletics.Model.Campus;
import com.talredex.Straxis.XAthletics.Model.Category;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class CampusParser extends DefaultHandler
{

    public CampusParser()
    {
        // categories starts empty, but campuses stays null until a campuslist element opens, so
        // getCampuses returns null for a document without one.
        text = new StringBuffer();
        scheduleDisabled = false;
        newsDisabled = false;
        categories = new ArrayList<Category>();
    }

    public final boolean isScheduleDisabled()
    {
        return scheduleDisabled;
    }

    public final boolean isNewsDisabled()
    {
        return newsDisabled;
    }

    public final ArrayList<Category> getCategories()
    {
        return categories;
    }

    /**
     * SAX may deliver one element's text over several calls; appending joins the pieces.
     */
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

    public final ArrayList<Campus> getCampuses()
    {
        return campuses;
    }

    @Override
    public final void endElement(String uri, String localName, String name)
    {
        // Trimming drops the line breaks and indentation around the value.
        String elementContent = text.toString().trim();
        try
        {
            // The campus chain and the category chain are both checked on every closing tag, so
            // campus elements fill only the current Campus and the other names fill only the
            // current Category.
            if (localName.equalsIgnoreCase("campusName"))
            {
                currentCampus.setName(elementContent);
            }
            else
            {
                if (localName.equalsIgnoreCase("campusId"))
                {
                    currentCampus.setCode(elementContent);
                }
            }
            // IMAGE text becomes the category's id, not its name.
            if (localName.equalsIgnoreCase("NAME"))
            {
                currentCategory.setName(elementContent);
            }
            else
            {
                if (localName.equalsIgnoreCase("IMAGE"))
                {
                    currentCategory.setId(elementContent);
                }
                else
                {
                    if (localName.equalsIgnoreCase("NEWSCOUNT"))
                    {
                        // Each count marks the category only when it parses above zero, so "3"
                        // marks it and "0" does not. Non-numeric text throws
                        // NumberFormatException; the catch logs it and the mark is skipped.
                        if (Integer.parseInt(elementContent) > 0)
                        {
                            currentCategory.markPrimary();
                        }
                    }
                    else
                    {
                        if (localName.equalsIgnoreCase("SCHEDCOUNT"))
                        {
                            if (Integer.parseInt(elementContent) > 0)
                            {
                                currentCategory.markActive();
                            }
                        }
                        else
                        {
                            if (localName.equalsIgnoreCase("ROSTERCOUNT"))
                            {
                                if (Integer.parseInt(elementContent) > 0)
                                {
                                    currentCategory.markFeatured();
                                }
                            }
                            else
                            {
                                if (localName.equalsIgnoreCase("IMAGECOUNT"))
                                {
                                    if (Integer.parseInt(elementContent) > 0)
                                    {
                                        currentCategory.markVisible();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            // Any exception is logged and parsing goes on. This includes a null current object
            // when a field element comes before its parent.
            Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + e.toString());
        }
        finally
        {
            // Cleared on every path, so old text never carries into the next element's content.
            text.setLength(0);
        }
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes)
    {
        try
        {
            // A campuslist element always starts a fresh list, so a second one drops the campuses
            // read before it.
            if (localName.equalsIgnoreCase("campuslist"))
            {
                campuses = new ArrayList<Campus>();
            }
            else
            {
                if (localName.equalsIgnoreCase("campus"))
                {
                    currentCampus = new Campus();
                    // The campus joins the list when it opens, so the names and codes set later
                    // still appear through the list.
                    campuses.add(currentCampus);
                }
                else
                {
                    if (localName.equalsIgnoreCase("categories"))
                    {
                        // Each flag is true only for the value "1". A missing attribute comes back
                        // null and leaves that flag false.
                        scheduleDisabled = "1".equalsIgnoreCase(attributes.getValue("SCHEDULEDISABLED"));
                        newsDisabled = "1".equalsIgnoreCase(attributes.getValue("NEWSDISABLED"));
                    }
                    else
                    {
                        if (localName.equalsIgnoreCase("category"))
                        {
                            // The sportid attribute is stored as the category's description; it is
                            // null when the attribute is missing.
                            currentCategory = new Category();
                            currentCategory.setDescription(attributes.getValue("sportid"));
                            categories.add(currentCategory);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + e.toString());
        }
    }

    private Campus currentCampus;
    private ArrayList<Campus> campuses;
    private StringBuffer text;
    private boolean scheduleDisabled;
    private boolean newsDisabled;
    private ArrayList<Category> categories;
    private Category currentCategory;
}
