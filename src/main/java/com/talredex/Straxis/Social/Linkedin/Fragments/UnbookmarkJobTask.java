/*
 * Removes the bookmark of the job that a JobDetailsFragment shows by calling the fragment's API
 * client off the main thread, then posts message 2 to the fragment's handler on the UI thread.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

final class UnbookmarkJobTask extends AsyncTask<Void, Void, Void> {

	final JobDetailsFragment unbookmarkTask;

	private UnbookmarkJobTask(JobDetailsFragment fragment) {
		super();
		this.unbookmarkTask = fragment;
	}

	UnbookmarkJobTask(JobDetailsFragment fragment, byte b) {
		this(fragment);
	}

	/**
	 * True only in the RUNNING state, so pending, cancelled-and-finished or finished tasks return
	 * false.
	 */
	public final boolean isRunning() {
		return getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Void doInBackground(Void... arg0) {
		unbookmarkTask.apiClient.unbookmarkJob(unbookmarkTask.jobId);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		unbookmarkTask.handler.sendEmptyMessage(2);
	}
}
