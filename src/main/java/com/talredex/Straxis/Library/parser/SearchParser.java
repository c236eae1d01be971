/*
 * SAX handler that turns a search feed into Record objects. A record element starts a Record, and
 * detail elements inside it add Record.Detail entries. When an element ends, its trimmed text goes
 * to the record or to the current detail according to the element name. A records element replaces
 * the list with a new one, so a list fetched before that element no longer receives records.
 */
package com.talredex.Straxis.Library.parser;

import android.util.Log;

import com.talredex.Straxis.Library.Model.Record;
import com.talredex.Straxis.Library.Model.Record.Detail;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class SearchParser extends DefaultHandler
{
  private Record.Detail detail;
  private Record record;
  private List<Record> records = new ArrayList();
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
      Log.e("SearchFeedParser", " :raised in characters()..." + e.toString());
    }
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    try
    {
      String str = this.textBuffer.toString().trim();
      if (localName.equalsIgnoreCase("booktitle"))
        this.record.setTitle(str);
      else if (localName.equalsIgnoreCase("author"))
        this.record.setAuthor(str);
      else if (localName.equalsIgnoreCase("publisher"))
        this.record.setPublisher(str);
      else if (localName.equalsIgnoreCase("image"))
        this.record.setImageUrl(str);
      else if (localName.equalsIgnoreCase("bookid"))
        this.record.setBookId(str);
      else if (localName.equalsIgnoreCase("callnumber"))
        this.record.setCallNumber(str);
      else if (localName.equalsIgnoreCase("status"))
        this.record.setStatus(str);
      else if (localName.equalsIgnoreCase("name"))
        this.detail.setName(str);
      else if (localName.equalsIgnoreCase("value"))
      {
        // When the detail's name element came first and was callnumber or status, the value also
        // sets that field on the record. For example, name status with value Available sets the
        // record's status to Available.
        this.detail.setValue(str);
        // Some details also carry the record's call number or status
        if (this.detail.getName().equalsIgnoreCase("callnumber"))
          this.record.setCallNumber(str);
        else if (this.detail.getName().equalsIgnoreCase("status"))
          this.record.setStatus(str);
      }
      else if (localName.equalsIgnoreCase("multiline"))
      {
        // Here multiline comes from a child element's text, compared with yes ignoring case.
        this.detail.setMultiline(str.equalsIgnoreCase("yes"));
      }
      // Cleared after every end tag so whitespace and text from one element don't carry into the
      // next.
      this.textBuffer.setLength(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("SearchFeedParser", " :raised in endElement()..." + e.toString());
    }
  }

  public final List<Record> getRecords()
  {
    return this.records;
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    try
    {
      if (localName.equalsIgnoreCase("records"))
        this.records = new ArrayList();
      else if (localName.equalsIgnoreCase("record"))
      {
        this.record = new Record();
        this.records.add(this.record);
      }
      else if (localName.equalsIgnoreCase("detail"))
      {
        this.detail = new Record.Detail();
        this.record.addDetail(this.detail);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("SearchFeedParser", " :raised in startElement()..." + e.toString());
    }
  }
}
