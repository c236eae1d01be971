/*
 * Clears the fragment's search: it empties the search input, calls clearSearch, hides the soft
 * keyboard for that input's window, shows the progress bar and then calls the fragment's onResume
 * directly.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearSearchClickListener implements View.OnClickListener {

	final CalendarListFragment fragment;

	ClearSearchClickListener(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.searchInput.setText("");
		fragment.clearSearch();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);

		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.onResume();
	}

}
