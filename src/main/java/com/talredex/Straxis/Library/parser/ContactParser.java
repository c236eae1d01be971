/*
 * SAX handler that turns a contact feed into a list of Contact objects. Each SECTION element
 * starts a new contact, and PHONE and EMAIL elements add a new phone or email entry to the current
 * contact. Text is gathered between tags and, when an element ends, stored on the contact, phone
 * or email according to the element name. The results come out as a parcelable list through
 * getList and getContacts, which return the same list.
 */
package com.talredex.Straxis.Library.parser;

import android.os.Parcelable;
import android.util.Log;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Library.Model.Contact;
import com.talredex.Straxis.Library.Model.Contact.Emails;
import com.talredex.Straxis.Library.Model.Contact.Phones;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ContactParser extends ParcelHandler
{
  private Contact contact;
  private List<Contact> contacts = new ArrayList();
  private Contact.Emails email;
  private Contact.Phones phone;
  /**
   * Collects character data across calls, since SAX may split one element's text over several
   * characters() calls.
   */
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
      Log.e("ContactParser", " :raised in characters()..." + e.toString());
    }
  }

  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    try
    {
      // Whitespace between tags also lands in the buffer, so trimming is needed: for a SECTION
      // tag, a newline and spaces, then NAME holding Main, the buffer holds the newline, the
      // spaces and Main, and trimming leaves Main.
      String str = this.textBuffer.toString().trim();
      // Element names match ignoring case; other names, including SECTION, PHONE and EMAIL, set
      // nothing but still clear the buffer.
      if (localName.equalsIgnoreCase("NAME"))
        this.contact.setName(str);
      else if (localName.equalsIgnoreCase("TITLE"))
        this.contact.setTitle(str);
      else if (localName.equalsIgnoreCase("ADDRESS1"))
        this.contact.setAddress1(str);
      else if (localName.equalsIgnoreCase("ADDRESS2"))
        this.contact.setAddress2(str);
      else if (localName.equalsIgnoreCase("ADDRESS3"))
        this.contact.setAddress3(str);
      else if (localName.equalsIgnoreCase("PHONEDISPLAY"))
        this.phone.setDisplay(str);
      else if (localName.equalsIgnoreCase("EMAILDISPLAY"))
        this.email.setDisplay(str);
      else if (localName.equalsIgnoreCase("LATITUDE"))
        this.contact.setLatitude(str);
      else if (localName.equalsIgnoreCase("LONGITUDE"))
        this.contact.setLongitude(str);
      else if (localName.equalsIgnoreCase("IMAGEURL"))
        this.contact.setImageUrl(str);
      // Clearing after each end tag keeps one element's text from carrying into the next.
      this.textBuffer.setLength(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("ContactParser", " :raised in endElement()..." + e.toString());
    }
  }

  @Override
  public final String getName()
  {
    return "librarycontact";
  }

  @Override
  public final boolean isComplete()
  {
    return true;
  }

  @Override
  public final Parcelable.Creator getCreator()
  {
    return Contact.CREATOR;
  }

  @Override
  public final Parcelable getParcelable()
  {
    return null;
  }

  @Override
  public final ParcelType getType()
  {
    // Reported as a list type, with the result in the contacts list from getList rather than in a
    // single parcelable.
    return ParcelType.TYPE_PARCELABLE_LIST;
  }

  @Override
  public final List<? extends Parcelable> getList()
  {
    return this.contacts;
  }

  public final List<Contact> getContacts()
  {
    return this.contacts;
  }

  @Override
  public final void setParcelable(Parcelable parcelable)
  {
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    try
    {
      // PHONE and EMAIL need an open SECTION; before one, contact is null, and the resulting
      // exception is caught and logged, so the handler returns normally.
      if (localName.equalsIgnoreCase("SECTION"))
      {
        this.contact = new Contact();
        this.contacts.add(this.contact);
      }
      else if (localName.equalsIgnoreCase("PHONE"))
      {
        this.phone = new Contact.Phones();
        this.contact.addPhone(this.phone);
      }
      else if (localName.equalsIgnoreCase("EMAIL"))
      {
        this.email = new Contact.Emails();
        this.contact.addEmail(this.email);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("ContactParser", " :raised in startElement()..." + e.toString());
    }
  }
}
