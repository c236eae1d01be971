/*
 * AccountStore collects TwitterAccount objects while a SAX parser walks the account XML.
 * startElement opens an account and clears the text buffer, and characters appends text to it.
 * endElement stores the trimmed text on the open account and adds the account to the list at its
 * closing tag. Tags are compared case-insensitively on localName.
 */
package com.talredex.Straxis.Twitter.Data;

import android.util.Log;

import com.talredex.Straxis.Twitter.Model.TwitterAccount;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the module's account feed: one TwitterAccount per ACCOUNT element, with the
 * children NAME and URL (the account's tweet feed).
 */
public final class AccountStore extends DefaultHandler {
	private List<TwitterAccount> accounts = new ArrayList<TwitterAccount>();

	private TwitterAccount currentAccount;

	/**
	 * SAX may split one text node across several characters calls, so the pieces are gathered
	 * here.
	 */
	private StringBuffer textBuffer = new StringBuffer();

	public final List<TwitterAccount> getAccounts() {
		return accounts;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		this.textBuffer.append(ch, start, length);
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts) {
		if (localName.equalsIgnoreCase("ACCOUNT")) {
			currentAccount = new TwitterAccount();
		}
		// Clearing the buffer at every start tag keeps text that came before an element out of
		// that element's value.
		this.textBuffer.setLength(0);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		try {
			String characterValue = this.textBuffer.toString().trim();
			// NAME or URL outside an ACCOUNT is ignored because no account is open. A repeated
			// NAME overwrites the earlier one.
			if (currentAccount != null) {
				if (localName.equalsIgnoreCase("NAME"))
					currentAccount.setName(characterValue);
				else if (localName.equalsIgnoreCase("URL"))
					currentAccount.setUrl(characterValue);
				else if (localName.equalsIgnoreCase("ACCOUNT")) {
					accounts.add(currentAccount);
					// Resetting to null stops later tags from writing to an account that has
					// already been added.
					currentAccount = null;
				}
			}
			this.textBuffer.setLength(0);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), " :raised in endElement():" + e.toString());
		}
	}
}
