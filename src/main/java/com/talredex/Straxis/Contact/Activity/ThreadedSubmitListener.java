/*
 * Click handler that starts a new SubmitThread for each click, so the form's submitForm runs off
 * the UI thread.
 */
package com.talredex.Straxis.Contact.Activity;

import android.view.View;

final class ThreadedSubmitListener implements View.OnClickListener {

	final ContactForm activity;

	ThreadedSubmitListener(ContactForm contactform) {
		activity = contactform;
	}

	@Override
	public final void onClick(View view) {
		(new SubmitThread(this)).start();
	}

}
