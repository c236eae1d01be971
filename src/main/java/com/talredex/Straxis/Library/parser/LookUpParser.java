/*
 * SAX handler that collects lookup details into a list. It starts a new Record.Detail at each
 * detail element and fills its name and value from the trimmed text of the name and value
 * elements. A multiline attribute on a name element marks the current detail as multiline when it
 * equals yes, ignoring case.
 */
package com.talredex.Straxis.Library.parser;

import android.util.Log;

import com.talredex.Straxis.Library.Model.Record;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects name/value details, one Record.Detail per detail element.
 */
public final class LookUpParser extends DefaultHandler
{
  private Record.Detail detail;
  private List<Record.Detail> details = new ArrayList();
  private StringBuffer textBuffer = new StringBuffer();

  @Override
  public final void characters(char[] ch, int start, int length)
  {
    try
    {
      this.textBuffer.append(ch, start, length);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("LookUpFeedParser", " :raised in characters()..." + e.toString());
    }
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    try
    {
      // The buffer holds all text since the last end tag, including whitespace between tags, so it
      // is trimmed here and cleared after every end tag.
      String str = this.textBuffer.toString().trim();
      if (localName.equalsIgnoreCase("name"))
        this.detail.setName(str);
      else if (localName.equalsIgnoreCase("value"))
        this.detail.setValue(str);
      this.textBuffer.setLength(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("LookUpFeedParser", " :raised in endElement()..." + e.toString());
    }
  }

  public final List<Record.Detail> getDetails()
  {
    return this.details;
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    try
    {
      if (localName.equalsIgnoreCase("detail"))
      {
        this.detail = new Record.Detail();
        this.details.add(this.detail);
      }
      // Checked separately from the detail test, since name is a child of detail; without the
      // attribute the detail keeps its default multiline setting.
      if ((localName.equalsIgnoreCase("name")) && (attributes.getValue("multiline") != null))
        this.detail.setMultiline(attributes.getValue("multiline").equalsIgnoreCase("yes"));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("LookUpFeedParser", " :raised in startElement()..." + e.toString());
    }
  }
}
