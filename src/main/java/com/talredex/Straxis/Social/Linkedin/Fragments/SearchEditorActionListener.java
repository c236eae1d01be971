/*
 * Submits the search when the keyboard's search action is pressed and the search box is not empty.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ClassmatesFragment fragment;
	
	SearchEditorActionListener(ClassmatesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		boolean result = false;
		// Other editor actions, such as done or next, are left to the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if(this.fragment.searchBox.getText().length() > 0) {
				this.fragment.onSubmitSearch();
				result = true;
			}
		}
		// Returns true to mark the action as consumed. For other actions or an empty box it
		// returns false, so the system handles them as usual.
		return result;
	}
}
