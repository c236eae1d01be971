/*
 * On every edit of the classmates search field, this watcher either runs fragment.search with the
 * text or reloads the full list with loadPeople.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class ClassmatesSearchTextWatcher implements TextWatcher {
	
	final ClassmatesFragment fragment;
	
	ClassmatesSearchTextWatcher(ClassmatesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only text such as "  " counts as blank and reloads the list, as does any text
		// typed before the fragment's adapter exists.
		if(s.length() > 0 && !s.toString().trim().isEmpty() && this.fragment.adapter != null)
			this.fragment.search(s.toString());
		else
			this.fragment.loadPeople();
	}
}
