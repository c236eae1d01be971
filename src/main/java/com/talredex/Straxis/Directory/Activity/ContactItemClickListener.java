/*
 * Opens ContactDetails for the tapped row and passes it the adapter's Contact at that position. It
 * expects a result with request code 0, saves the list's scroll state and records a trackEvent
 * carrying the contact's name.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Directory.Model.Contact;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final Directory directory;

	ContactItemClickListener(Directory directory) {
		this.directory = directory;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent detailsIntent = new Intent(directory, ContactDetails.class);
		detailsIntent.putExtra("contact", (Contact)directory.adapter.getItem(pos));
		directory.startActivityForResult(detailsIntent, 0);
		// Saved here so that showResults can hand it back to the list through
		// onRestoreInstanceState when the list is rebuilt.
		directory.listState = directory.listView.onSaveInstanceState();
		directory.trackEvent("Directory", "Contact Selected", ((Contact)directory.adapter.getItem(pos)).getName());
	}
}
