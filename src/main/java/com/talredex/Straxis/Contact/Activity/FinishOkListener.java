/*
 * Dialog button handler for the "request sent" dialog: pressing its button finishes the
 * ContactFormActivity it was given.
 */
package com.talredex.Straxis.Contact.Activity;

import android.content.DialogInterface;

final class FinishOkListener implements
		android.content.DialogInterface.OnClickListener {

	final ContactFormActivity activity;

	FinishOkListener(ContactFormActivity contactformactivity) {
		activity = contactformactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
	
}
