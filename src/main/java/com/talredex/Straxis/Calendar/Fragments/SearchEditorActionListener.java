/*
 * Runs the fragment's search when the keyboard reports its search action. Returning true marks
 * that action handled; any other action returns false, so the default handling proceeds.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final CalendarListFragment fragment;

	SearchEditorActionListener(CalendarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.performSearch();
			handled = true;
		}
		return handled;
	}

}
