/*
 * Click handler that passes the one Contact given at construction to ContactDetails.addContact
 * when its view is tapped.
 */
package com.talredex.Straxis.Directory.Activity;

import android.view.View;

import com.talredex.Straxis.Directory.Model.Contact;

final class ContactClickListener implements View.OnClickListener {
	final ContactDetails details;
	final Contact contact;

	ContactClickListener(ContactDetails details, Contact contact) {
		this.details = details;
		this.contact = contact;
	}

	@Override
	public final void onClick(View view) {
		details.addContact(contact);
	}
}
