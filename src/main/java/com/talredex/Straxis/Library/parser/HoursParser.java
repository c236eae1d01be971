/*
 * SAX handler that builds a list of Hour blocks from an hours feed. Each hours element starts a
 * new Hour titled from its title attribute, and each line element adds a new Line to the current
 * Hour. The trimmed text of days and times elements is stored on the current Line.
 */
package com.talredex.Straxis.Library.parser;

import android.util.Log;

import com.talredex.Straxis.Library.Model.Hour;
import com.talredex.Straxis.Library.Model.Hour.Line;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class HoursParser extends DefaultHandler
{
  private Hour hour;
  private List<Hour> hours = new ArrayList();
  private Hour.Line line;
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
      Log.e(getClass().getSimpleName(), " :raised in characters()..." + e.toString());
    }
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    try
    {
      // Text is buffered across characters() calls and trimmed, and the buffer is cleared after
      // every end tag so text does not carry into the next element.
      String str = this.textBuffer.toString().trim();
      if (localName.equalsIgnoreCase("days"))
        this.line.setDays(str);
      else if (localName.equalsIgnoreCase("times"))
        this.line.setTimes(str);
      this.textBuffer.setLength(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("HoursFeedParser", " :rasied in endElement()..." + e.toString());
    }
  }

  public final List<Hour> getHours()
  {
    return this.hours;
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    try
    {
      if (localName.equalsIgnoreCase("hours"))
      {
        this.hour = new Hour();
        // A missing title attribute gives a null title.
        this.hour.setTitle(attributes.getValue("title"));
        this.hours.add(this.hour);
      }
      else if (localName.equalsIgnoreCase("line"))
      {
        this.line = new Hour.Line();
        this.hour.addLine(this.line);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("HoursFeedParser", " :rasied in startElement()..." + e.toString());
    }
  }
}
