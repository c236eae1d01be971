/*
 * Maps message codes from ContactForm onto its dialogs on this handler's looper. Codes 1 through 6
 * each show the dialog with the same id. Codes 1, 2, 3 and 6 first move focus to a form field, and
 * this happens even while the activity is finishing. Dialogs are skipped once the activity is
 * finishing, and unknown codes are ignored.
 */
package com.talredex.Straxis.Contact.Activity;

import android.os.Handler;
import android.os.Message;

final class FormMessageHandler extends Handler {

	final ContactForm activity;

	FormMessageHandler(ContactForm form) {
		activity = form;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.firstNameField.requestFocus();
			if (!activity.isFinishing())
				activity.showDialog(1);
			break;

		case 2:
			activity.lastNameField.requestFocus();
			if (!activity.isFinishing())
				activity.showDialog(2);
			break;

		case 3:
			activity.emailField.requestFocus();
			if (!activity.isFinishing())
				activity.showDialog(3);
			break;

		case 4:
			if (!activity.isFinishing())
				activity.showDialog(4);
			break;

		case 5:
			if (!activity.isFinishing())
				activity.showDialog(5);
			break;

		case 6:
			activity.emailField.requestFocus();
			if (!activity.isFinishing())
				activity.showDialog(6);
			break;

		default:
			break;
		}
	}

}
