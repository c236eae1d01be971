/*
 * Worker thread that calls submitForm on the form held by its listener, away from the caller's
 * thread.
 */
package com.talredex.Straxis.Contact.Activity;

final class SubmitThread extends Thread {

	final ThreadedSubmitListener listener;

	SubmitThread(ThreadedSubmitListener threadedsubmitlistener) {
		listener = threadedsubmitlistener;
	}

	@Override
	public final void run() {
		listener.activity.submitForm();
	}

}
