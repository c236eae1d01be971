/*
 * Dialog button handler that closes the form activity it was built with when one of the dialog's
 * buttons is pressed.
 */
package com.talredex.Straxis.Contact.Activity;

import android.content.DialogInterface;

final class FinishDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final ContactForm activity;

	FinishDialogListener(ContactForm form) {
		activity = form;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}
