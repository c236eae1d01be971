/*
 * Submit button handler that runs ContactFormActivity.submitForm, including its network post, on
 * the thread that delivers the click.
 */
package com.talredex.Straxis.Contact.Activity;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

	final ContactFormActivity activity;

	SubmitClickListener(ContactFormActivity contactformactivity) {
		activity = contactformactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.submitForm();
	}
}
