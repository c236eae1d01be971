/*
 * Runs the fragment's search on a button click, the same call the keyboard search action makes.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	final CalendarListFragment fragment;

	SearchClickListener(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.performSearch();
	}

}
