package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.KeyEvent;
import android.widget.TextView;

final class JobSearchEditorActionListener implements
		TextView.OnEditorActionListener {

	final JobFragment searchActionListener;

	JobSearchEditorActionListener(JobFragment fragment) {
		super();
		this.searchActionListener = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean result = false;
		// Action 3 is EditorInfo.IME_ACTION_SEARCH. An empty box is ignored, and returning false
		// leaves the key to default handling.
		if (actionId == 3 && searchActionListener.searchBox.getText().length() > 0) {
			searchActionListener.submitSearch();
			result = true;
		}
		return result;
	}
}
