/*
 * Bookmarks the job that a JobDetailsFragment shows by calling the fragment's API client off the
 * main thread, then posts message 1 to the fragment's handler so the result is handled on the UI
 * thread.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

final class BookmarkJobTask extends AsyncTask<Void, Void, Void> {

	final JobDetailsFragment bookmarkJobFragment;

	private BookmarkJobTask(JobDetailsFragment fragment) {
		super();
		this.bookmarkJobFragment = fragment;
	}

	BookmarkJobTask(JobDetailsFragment fragment, byte b) {
		this(fragment);
	}

	/**
	 * True only in the RUNNING state, so a pending or finished task returns false.
	 */
	public final boolean isRunning() {
		return getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Void doInBackground(Void... arg0) {
		bookmarkJobFragment.apiClient.bookmarkJob(bookmarkJobFragment.jobId);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		bookmarkJobFragment.handler.sendEmptyMessage(1);
	}
}
