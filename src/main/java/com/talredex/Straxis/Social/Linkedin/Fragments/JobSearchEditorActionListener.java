/*
 * Lets the keyboard's search action submit the JobFragment's search, under the same non-empty rule
 * that the click listener in this package uses.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
		// The result starts as false and becomes true only when a search is actually submitted.
		boolean result = false;
		// An empty box is ignored, and returning false leaves the key to default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH && searchActionListener.searchBox.getText().length() > 0) {
			searchActionListener.submitSearch();
			// Returning true tells the TextView that the action was consumed.
			result = true;
		}
		return result;
	}
}
