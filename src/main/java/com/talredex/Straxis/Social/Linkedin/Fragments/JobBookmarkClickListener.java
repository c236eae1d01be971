package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.view.View;

final class JobBookmarkClickListener implements View.OnClickListener {

	final JobDetailsFragment bmClickListener;

	JobBookmarkClickListener(JobDetailsFragment fragment) {
		super();
		this.bmClickListener = fragment;
	}

	/**
	 * Shows the loading state, then runs the unbookmark task. A running one is cancelled and a new
	 * task is made, since an AsyncTask executes only once.
	 */
	@Override
	public final void onClick(View v) {
		bmClickListener.setLoading(true);
		if (bmClickListener.bookmarksTask.isRunning()) {
			bmClickListener.bookmarksTask.cancel(true);
		}
		if (!bmClickListener.bookmarksTask.isRunning()
				|| bmClickListener.bookmarksTask.getStatus().equals(AsyncTask.Status.FINISHED)
				|| bmClickListener.bookmarksTask.isCancelled()) {
			bmClickListener.bookmarksTask = new UnbookmarkJobTask(bmClickListener, (byte) 0);
		}
		bmClickListener.bookmarksTask.execute(new Void[0]);
	}
}
