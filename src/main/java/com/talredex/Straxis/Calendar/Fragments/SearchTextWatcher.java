/*
 * Watches the search input. When the text becomes empty, it hides the search button, clears the
 * fragment's search and calls the fragment's onResume; any non-empty text shows the button. Only
 * afterTextChanged does any work.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	final CalendarListFragment fragment;

	private SearchTextWatcher(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	SearchTextWatcher(CalendarListFragment fragment, byte b) {
		this(fragment);
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			fragment.searchButton.setVisibility(View.GONE);
			fragment.clearSearch();
			fragment.onResume();
		} else {
			fragment.searchButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
