/*
 * Turns ContactFormActivity's result codes 1 to 4 into the dialog with the same id, on the looper
 * that created this handler. Other codes do nothing.
 */
package com.talredex.Straxis.Contact.Activity;

import android.os.Handler;
import android.os.Message;

final class ResultMessageHandler extends Handler {

	final ContactFormActivity activity;

	ResultMessageHandler(ContactFormActivity contactformactivity) {
		activity = contactformactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.showDialog(1);
			break;

		case 2:
			activity.showDialog(2);
			break;

		case 3:
			activity.showDialog(3);
			break;

		case 4:
			activity.showDialog(4);
			break;
		}
	}

}
