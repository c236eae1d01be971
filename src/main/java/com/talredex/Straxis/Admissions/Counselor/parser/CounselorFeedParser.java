/*
 * SAX handler that turns a counselor feed into a list of Counselor objects and a list of
 * SearchData entries, and records feed-level flags. startElement opens a new Counselor or
 * SearchData and sets the matching in-flag. characters buffers text. endElement copies the trimmed
 * text into the open object's field, appends the object on its closing tag, and then empties the
 * buffer. Results are read through the getters after parsing; the lists are not cleared, so a
 * second parse with the same instance appends to the first results.
 */
package com.talredex.Straxis.Admissions.Counselor.parser;

import android.util.Log;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Admissions.Counselor.Model.SearchData;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class CounselorFeedParser extends DefaultHandler
{
  private Counselor              counselor;
  
  private SearchData             searchData;
  
  /**
   * Characters may arrive in several chunks, so they are appended here and only read when the
   * element closes.
   */
  private StringBuffer           text              = new StringBuffer();
  
  private ArrayList<Counselor>   counselors        = new ArrayList<Counselor>();
  
  private ArrayList<SearchData>  searchDataList    = new ArrayList<SearchData>();
  
  private String                 label;
  
  /**
   * Stays true if the feed has no allowsearch element. Otherwise it is true only when that
   * element's trimmed text is exactly "1".
   */
  private boolean                allowSearch       = true;
  
  private boolean                inCounselor       = false;
  
  private boolean                customSearchEnabled = false;
  
  private boolean                inSearchData      = false;
  
  private boolean                detailFirst       = false;

  /**
   * @return the detailFirst
   */
  public final boolean isDetailFirst()
  {
    return detailFirst;
  }

  /**
   * @return the allowSearch
   */
  public final boolean isAllowSearch()
  {
    return allowSearch;
  }

  /**
   * @return the customSearchEnabled
   */
  public final boolean isCustomSearchEnabled()
  {
    return customSearchEnabled;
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
      Log.e("CounselorFeedParser", " :raised in characters()..." + e.toString());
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
      // These feed-level flags are checked outside the counselor branch, so they apply wherever
      // the element sits. For example, " 1 " trims to "1" and gives true, while "true" or "0"
      // gives false.
      if(localName.equalsIgnoreCase("allowsearch"))
        allowSearch = text.toString().trim().equals("1");
      else if(localName.equalsIgnoreCase("detailFirst"))
        detailFirst = text.toString().trim().equals("1");
    
      // Fields are set only while a counselor element is open, so a firstname outside one is
      // ignored.
      if(inCounselor)
      {
        if(localName.equalsIgnoreCase("firstname"))
        {
          counselor.setFirstName(text.toString().trim());
        } else if(localName.equalsIgnoreCase("lastname"))
        {
          counselor.setLastName(text.toString().trim());
        } else if(localName.equalsIgnoreCase("iservguid"))
        {
          counselor.setIservGuid(text.toString().trim());
        } else if(localName.equalsIgnoreCase("title"))
        {
          counselor.setTitle(text.toString().trim());
        }  else if(localName.equalsIgnoreCase("subtitle"))
        {
          counselor.setSubtitle(text.toString().trim());
        } else if(localName.equalsIgnoreCase("phone"))
        {
          counselor.setPhone(text.toString().trim());
        } else if(localName.equalsIgnoreCase("email"))
        {
          counselor.setEmail(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("link"))
        {
          counselor.setLink(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("image"))
        {
          counselor.setImage(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("thumbnail"))
        {
          counselor.setThumbnail(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("details"))
        {
          counselor.setDetails(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("largeimage"))
        {
          counselor.setLargeImage(text.toString().trim());
        }
        else if(localName.equalsIgnoreCase("id"))
        {
          counselor.setId(text.toString().trim());
        }
      }
      // An id inside searchdata is parsed as an int. Non-numeric text throws, is logged by the
      // catch below, and leaves the id at the new SearchData's default of 0.
      if(inSearchData)
      {
        if(localName.equalsIgnoreCase("id"))
        {
          searchData.setSearchId(Integer.parseInt(text.toString().trim()));
        } else if(localName.equalsIgnoreCase("value"))
        {
          searchData.setLabel(text.toString().trim());
        }
      }
      // Closing tags are handled after the field branches, so the object is complete when it is
      // added. Clearing the flag stops later sibling elements from writing into it.
      if(localName.equalsIgnoreCase("counselor"))
      {
        counselors.add(counselor);
        inCounselor = false;
      }
      if(localName.equalsIgnoreCase("searchdata"))
      {
        searchDataList.add(searchData);
        inSearchData = false;
      }
    } catch(Exception e)
    {
      e.printStackTrace();
      Log.e("CounselorFeedParser", " :rasied in endElement()..." + e.toString());
    }
    
    // This runs even after an exception, so text from one element does not carry into the next. A
    // parent element sees only the text after its last child's closing tag.
    text.setLength(0);
  }
  
  public final ArrayList<Counselor> getCounselors()
  {
    return counselors;
  }
  
  public final ArrayList<SearchData> getSearchDataList()
  {
    return searchDataList;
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
      // Records the label attribute, readable through getLabel, and sets inSearchData.
      if(localName.equalsIgnoreCase("customsearch"))
      {
        label = attributes.getValue("label");
        inSearchData = true;
      }
      if(localName.equalsIgnoreCase("counselors"))
      {
        // Attributes.getValue returns null when the attribute is absent. The resulting exception
        // is caught and logged, and customSearchEnabled keeps its previous value.
        customSearchEnabled = attributes.getValue("customsearchenabled").equals("1");
      }
      if(localName.equalsIgnoreCase("counselor"))
      {
        inCounselor = true;
        counselor = new Counselor();
      } 
      if(localName.equalsIgnoreCase("searchdata"))
      {
        inSearchData = true;
        searchData = new SearchData();
      }
    } catch(Exception e)
    {
      e.printStackTrace();
      Log.e("CounselorFeedParser", " :rasied in startElement()..." + e.toString());
    }
  }

  /**
   * @return the label
   */
  public final String getLabel()
  {
    return label;
  }

}
