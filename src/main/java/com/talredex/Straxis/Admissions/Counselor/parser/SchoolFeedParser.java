/*
 * SAX handler that collects School objects from a school feed. startElement creates a School on
 * each school tag and sets inSchool, and characters buffers text. endElement trims the buffer into
 * the matching School field while inSchool is set, appends the School on its closing tag, and then
 * empties the buffer. getSchools returns the accumulated list, which is not cleared between
 * parses.
 */
package com.talredex.Straxis.Admissions.Counselor.parser;

import android.util.Log;

import com.talredex.Straxis.Admissions.Counselor.Model.School;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class SchoolFeedParser extends DefaultHandler
{
  private School                school;
  
  private StringBuffer          text        = new StringBuffer();
  
  private ArrayList<School>  schools    = new ArrayList<School>();
  
  private boolean               inSchool = false;
  
  public final ArrayList<School> getSchools()
  {
    return schools;
  }

  @Override
  public final void characters(char[] ch, int start, int len)
  {
    try
    {
      text.append(ch, start, len);
    } catch(Exception e)
    {
      e.printStackTrace();
      Log.e("SchoolFeedParser", " :raised in characters()..." + e.toString());
    }
  }

  @Override
  public final void endDocument()
  {
    
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    try
    {
      // Tag names compare case-insensitively, so <Name> and <NAME> both set the name.
      if(inSchool)
      {
        if(localName.equalsIgnoreCase("name"))
        {
          school.setName(text.toString().trim());
        } else if(localName.equalsIgnoreCase("city"))
        {
          school.setCity(text.toString().trim());
        } else if(localName.equalsIgnoreCase("state"))
        {
          school.setState(text.toString().trim());
        } else if(localName.equalsIgnoreCase("zipcode"))
        {
          school.setZipcode(text.toString().trim());
        } else if(localName.equalsIgnoreCase("country"))
        {
          school.setCountry(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("distance"))
        {
          // distance is not stored
        }
        else if(localName.equalsIgnoreCase("iservguid"))
        {
          school.setIservGuid(text.toString().trim());
        }
      }
      // Checked after the field branch, so the School is complete when it is added. Clearing
      // inSchool keeps text of later elements out of it.
      if(localName.equalsIgnoreCase("school"))
      {
        schools.add(school);
        inSchool = false;
      }
    } catch(Exception e)
    {
      e.printStackTrace();
      Log.e("SchoolFeedParser", " :rasied in endElement()..." + e.toString());
    }
    // Cleared after every closing tag, including after an exception, so each field reads only the
    // text since the previous closing tag.
    text.setLength(0);
  }

  @Override
  public final void startDocument()
  {
    
  }

  @Override
  public final void startElement(String uri, String localName, String qName,
      Attributes attributes)
  {
    
    try
    {
      if(localName.equalsIgnoreCase("school"))
      {
        inSchool = true;
        school = new School();
      }
    } catch(Exception e)
    {
      e.printStackTrace();
      Log.e("SchoolFeedParser", " :rasied in startElement()..." + e.toString());
    }
  }
  
}
