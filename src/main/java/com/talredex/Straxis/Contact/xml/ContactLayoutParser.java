/*
 * SAX handler that builds ContactLayout objects from contact form XML. startElement opens a new
 * layout for each contactform element and attaches new Line and Field objects to the most recent
 * layout. characters collects element text into a shared buffer. endElement takes the trimmed
 * text, sets it on the current layout, line or field according to the element's local name, and
 * then clears the buffer. Line and field elements must follow a contactform element, and
 * field-level elements must come after a field has started. Otherwise the current object they
 * write to is still null.
 */
package com.talredex.Straxis.Contact.xml;

import android.os.Parcelable;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Contact.Model.ContactLayout;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ContactLayoutParser extends ParcelHandler {

  /**
   * Most recently started layout, line and field; each endElement writes into one of these.
   */
  private ContactLayout currentLayout;
  private ContactLayout.Line currentLine;
  private ContactLayout.Field currentField;
  /**
   * One entry per contactform element, in document order.
   */
  private ArrayList<ContactLayout> layouts = new ArrayList<ContactLayout>();
  private StringBuffer textBuffer = new StringBuffer();
  /**
   * Carries over from field to field until another groupname element ends; null if none has been
   * seen yet.
   */
  private String groupName; 
  
  public ArrayList<ContactLayout> getLayouts(){
    return layouts;
  }
  
  @Override
  public void characters(char[] ac, int i, int j) {
    try {
      // SAX may split one element's text across several calls, so the pieces are appended rather
      // than replaced.
      textBuffer.append(ac, i, j);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void endElement(String s, String s1, String s2) {

    // Trimming strips the indentation and newlines of pretty-printed XML around the value.
    String str = textBuffer.toString().trim();

    if (s1.equalsIgnoreCase("textcolor")) {
      currentLayout.setTextColor(str);
    } else if (s1.equalsIgnoreCase("requirednote")) {
      currentLayout.setRequiredNote(str);
    } else if (s1.equalsIgnoreCase("requiredprefix")) {
      currentLayout.setRequiredPrefix(str);
    } else if (s1.equalsIgnoreCase("display")) {
      currentLine.setDisplay(str);
    } else if (s1.equalsIgnoreCase("link")) {
      currentLine.setLink(str);
    } else if (s1.equalsIgnoreCase("linktype")) {
      currentLine.setLinkType(str);
    } else if (s1.equalsIgnoreCase("title")) {
      currentField.setTitle(str);
    } else if (s1.equalsIgnoreCase("type")) {
      // A non-numeric type value throws NumberFormatException, which this method does not catch.
      currentField.setType(Integer.parseInt(str));
    } else if (s1.equalsIgnoreCase("fieldname")) {
      currentField.setFieldName(str);
    } else if (s1.equalsIgnoreCase("required")) {
      // An empty required element leaves the field's previous required value in place.
      if(!str.isEmpty()){
        currentField.setRequired(Integer.parseInt(str));
      }
    } else if (s1.equalsIgnoreCase("placeholder")) {
      currentField.setPlaceholder(str);
    } else if (s1.equalsIgnoreCase("item")) {
      currentField.prepareItems();
      currentField.addItem(str);
    } else if (s1.equalsIgnoreCase("groupname")) {
      groupName = str;
    } else if (s1.equalsIgnoreCase("field")) {
      // When a field closes, it takes the latest group name. That name may have been set inside an
      // earlier field.
      currentField.setGroupName(groupName);
    }
    
    // Cleared after every end tag, recognised or not, so one element's text never leaks into the
    // next value.
    textBuffer.setLength(0);
  }

  @Override
  public List<? extends Parcelable> getList() {
    return null;
  }

  @Override
  public String getName() {
    return "contact";
  }

  @Override
  public boolean isComplete() {
    return false;
  }

  @Override
  public Parcelable getParcelable() {
    // Returns only the last layout started, not the whole layouts list.
    return currentLayout;
  }

  @Override
  public Parcelable.Creator getCreator() {
    return ContactLayout.CREATOR;
  }

  @Override
  public ParcelType getType() {
    return ParcelType.TYPE_PARCELABLE;
  }

  public ContactLayout getCurrentLayout(){
    return currentLayout;
  }
  
  @Override
  public void setParcelable(Parcelable parcel) {
    
  }
  

  @Override
  public void startElement(String s, String s1, String s2, Attributes attributes) {
    try {
      
      if (s1.equalsIgnoreCase("contactform")) {
        // startElement for a new contact layout
        
        currentLayout = null;
        currentLayout = new ContactLayout();
        // Added to the list at once, so the lines and fields that follow are attached to a layout
        // that is already collected.
        layouts.add(currentLayout);
      } else if (s1.equalsIgnoreCase("line")) {
        // startElement for a new line within a contact layout
        
        currentLine = new ContactLayout.Line();
        currentLayout.addLine(currentLine);
      } else if (s1.equalsIgnoreCase("field")) {
        // startElement for a new field within a contact layout
        
        currentField = new ContactLayout.Field();
        currentLayout.addField(currentField);
      } else if(s1.equalsIgnoreCase("groupname")){
        groupName = "";
      }

    } catch (Exception e) {
      // Exceptions, such as a line appearing before any contactform, are printed and parsing goes
      // on.
      e.printStackTrace();
    }
    
  }
}
