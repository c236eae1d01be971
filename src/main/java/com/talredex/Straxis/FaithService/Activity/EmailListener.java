/*
 * Opens the device mail app for one stored address through the owning FaithContact.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens a mail composer addressed to the contact's email address.
 */
final class EmailListener implements View.OnClickListener {
	final FaithContact contact;
	final String emailAddress;
	EmailListener(FaithContact faithcontact, String s) {
		contact = faithcontact;
		emailAddress = s;
	}

	@Override
	public final void onClick(View view) {
		// ACTION_SENDTO with a mailto: URI offers only apps that handle mail; if none is
		// installed, startActivity throws, and the catch turns that into a short toast on the
		// contact's frameActivity.
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("mailto:" + emailAddress));
			contact.startActivity(intent);
		} catch (Exception exception) {
			Toast.makeText(contact.frameActivity, "No email application in this device!", Toast.LENGTH_SHORT).show();
		}
	}
}
