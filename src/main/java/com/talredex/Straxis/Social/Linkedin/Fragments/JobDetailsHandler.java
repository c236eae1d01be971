/*
 * Handles JobDetailsFragment messages: 0 fills the views, while 1 and 2 set the bookmark button to
 * bookmarked or not and show the matching toast.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talredex.Straxis.StringIds;

final class JobDetailsHandler extends Handler {
	final JobDetailsFragment fragment;
	JobDetailsHandler(JobDetailsFragment jobDetailsFragment) {
		this.fragment=jobDetailsFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.populateViews();
		}
		else if (msg.what == 1) {
			fragment.updateBookmarkButton(true);
			Toast.makeText(fragment.getActivity(), fragment.getString(StringIds.jobBookmarked), Toast.LENGTH_LONG).show();
		}
		else if (msg.what == 2) {
			fragment.updateBookmarkButton(false);
			Toast.makeText(fragment.getActivity(), fragment.getString(StringIds.jobUnbookmarked), Toast.LENGTH_LONG).show();
		}
		// Runs for every code, including unknown ones, so any message ends the loading state.
		fragment.setLoading(false);
	}

}
