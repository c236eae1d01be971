/*
 * Submits the JobFragment's search when the search control is clicked, but only while the search
 * box holds at least one character.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class JobSearchClickListener implements View.OnClickListener {

	final JobFragment searchClickListener;

	JobSearchClickListener(JobFragment fragment) {
		super();
		this.searchClickListener = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (searchClickListener.searchBox.getText().length() > 0) {
			searchClickListener.submitSearch();
		}
	}
}
