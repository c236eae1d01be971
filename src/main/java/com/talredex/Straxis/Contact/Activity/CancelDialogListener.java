/*
 * Dialog button handler that cancels its own dialog when pressed, and keeps a reference to the
 * form that created it.
 */
package com.talredex.Straxis.Contact.Activity;

import android.content.DialogInterface;

final class CancelDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final ContactForm activity;

	CancelDialogListener(ContactForm form) {
		activity = form;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
	
}
