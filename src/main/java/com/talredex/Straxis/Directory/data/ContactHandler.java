/*
 * SAX handler that builds a list of Contact objects, each with nested phones, addresses and
 * emails. startElement creates each object when its tag opens and attaches it to its parent
 * immediately. endElement then fills in fields from the buffered text. The inPhones, inAddresses
 * and inEmails flags say which child object a shared tag such as TYPE belongs to, so the nesting
 * of section tags drives every assignment. The DIRECTORY element's display attribute is pushed to
 * Contact as a class-wide setting.
 */
package com.talredex.Straxis.Directory.data;

import android.util.Log;

import com.talredex.Straxis.Directory.Model.Contact;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ContactHandler extends DefaultHandler {
	private String displayMode;
	private boolean searchOnly;
	private String background;
	/**
	 * Contacts are added when their CONTACT tag opens, so this list already holds partly filled
	 * objects while parsing is still running.
	 */
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	/**
	 * Text is only cleared at end tags, so whitespace between a parent's start tag and its first
	 * child also lands here. That is why endElement trims it: for "<CONTACT>\n  <FIRSTNAME>Ann",
	 * the buffer holds "\n  Ann" and the trimmed text is "Ann".
	 */
	private StringBuffer text = new StringBuffer();
	private Contact currentContact;
	/**
	 * Set when PHONES, ADDRESSES or EMAILS opens and cleared when it closes. They decide whether a
	 * TYPE end tag goes to the current phone, address or email.
	 */
	private boolean inPhones, inAddresses, inEmails;
	private Contact.Phone currentPhone;
	private Contact.Address currentAddress;
	private Contact.Email currentEmail;

	public List<Contact> getContacts() {
		return contacts;
	}

	@Override
	public void characters(char[] buffer, int start, int length) {
		try {
			text.append(buffer, start, length);

		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :raised in characters()..." + exception.toString());

		}

	}

	@Override
	public void endElement(String uri, String localName, String name) {

		try {
			String elementText = text.toString().trim();
			// Only one section branch runs, checked in the order phones, addresses, emails. Inside
			// a section, the tag sets a field on the most recently opened child of that section.
			if (inPhones) {
				if (localName
						.equalsIgnoreCase("NUMBER")) {
					currentPhone.setNumber(elementText);
				} else if (localName
						.equalsIgnoreCase("EXT")) {
					currentPhone.setExtension(elementText);
				} else if (localName
						.equalsIgnoreCase("TYPE")) {
					currentPhone.setType(elementText);
				}
			} else if (inAddresses) {
				if (localName
						.equalsIgnoreCase("STREET1")) {
					currentAddress.setStreet1(elementText);
				} else if (localName
						.equalsIgnoreCase("STREET2")) {
					currentAddress.setStreet2(elementText);
				} else if (localName
						.equalsIgnoreCase("CITY")) {
					currentAddress.setCity(elementText);
				} else if (localName
						.equalsIgnoreCase("STATE")) {
					currentAddress.setState(elementText);
				}

				else if (localName
						.equalsIgnoreCase("ZIP")) {
					currentAddress.setZip(elementText);
				}

				else if (localName
						.equalsIgnoreCase("TYPE")) {
					currentAddress.setType(elementText);
				}

			} else if (inEmails) {

				if (localName
						.equalsIgnoreCase("EMAILADDRESS")) {
					currentEmail.setAddress(elementText);
				} else if (localName
						.equalsIgnoreCase("TYPE")) {
					currentEmail.setType(elementText);
				}

			}

			// This chain is not an else of the section checks, so contact-level tags such as
			// FIRSTNAME set the current contact even when they appear inside a section. Section
			// end tags also fall through to here to clear their flags.
			if (localName.equalsIgnoreCase("FIRSTNAME")) {
				currentContact.setFirstName(elementText);
			} else if (localName
					.equalsIgnoreCase("LASTNAME")) {
				currentContact.setLastName(elementText);
			}

			else if (localName
					.equalsIgnoreCase("MIDDLENAME")) {
				currentContact.setMiddleName(elementText);
			} else if (localName.equalsIgnoreCase("IMAGE")) {
				// The image value is passed through AppUtils.escapeUrl before it is stored, unlike
				// the other fields, which keep the raw trimmed text.
				currentContact.setImage(AppUtils.escapeUrl(elementText));
			}

			else if (localName
					.equalsIgnoreCase("COMPANY")) {
				currentContact.setCompany(elementText);
			}
			else if (localName
					.equalsIgnoreCase("DEPARTMENT")) {
				currentContact.setDepartment(elementText);
			} else if (localName
					.equalsIgnoreCase("JOBTITLE")) {
				currentContact.setJobTitle(elementText);
			} else if (localName.equalsIgnoreCase("NOTE")) {
				currentContact.setNote(elementText);
			} else if (localName.equalsIgnoreCase("PHONES")) {
				inPhones = false;
			} else if (localName.equalsIgnoreCase("ADDRESSES")) {
				inAddresses = false;
			} else if (localName.equalsIgnoreCase("EMAILS")) {
				inEmails = false;
			}

			else if (localName
					.equalsIgnoreCase("CHILDREN")) {
				currentContact.setChildren(elementText);
			}

			text.setLength(0);

		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :rasied in endElement()..." + exception.toString());
		}

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {

		try {

			if (localName.equalsIgnoreCase("DIRECTORY")) {
				// searchOnly is true only for the exact lowercase attribute value "true". Any
				// other value, or a missing attribute, gives false.
				searchOnly = "true".equals(attributes.getValue(
						"searchonly")) ? true
						: false;
				background = attributes
						.getValue("background");
				displayMode = attributes.getValue("display");
				// Static call, so the display mode of the most recently parsed DIRECTORY applies
				// to the Contact class as a whole rather than to single contacts.
				Contact.setDisplayMode(displayMode);
			} else if (localName.equalsIgnoreCase("CONTACT")) {
				currentContact = new Contact();
				contacts.add(currentContact);
			} else if (localName.equalsIgnoreCase("PHONES")) {
				inPhones = true;
			} else if (localName.equalsIgnoreCase("PHONE")) {
				// The phone is created with its id attribute and attached to the contact at once.
				// Its number, extension and type arrive later, through endElement while inPhones
				// is set.
				currentPhone = new Contact.Phone();
				currentPhone.setId(attributes
						.getValue("id"));
				currentContact.addPhone(currentPhone);
			} else if (localName.equalsIgnoreCase("ADDRESSES")) {
				inAddresses = true;
			}

			else if (localName.equalsIgnoreCase("ADDRESS")) {
				currentAddress = new Contact.Address();
				currentAddress.setId(attributes
						.getValue("id"));
				currentContact.addAddress(currentAddress);
			} else if (localName.equalsIgnoreCase("EMAILS")) {
				inEmails = true;
			}

			else if (localName.equalsIgnoreCase("EMAIL")) {
				currentEmail = new Contact.Email();
				currentEmail.setId(attributes
						.getValue("id"));
				currentContact.addEmail(currentEmail);
			}

		} catch (Exception exception) {
			Log.e(getClass().getSimpleName(),
					" :rasied in startElement()..." + exception.toString());
		}
	}
}
