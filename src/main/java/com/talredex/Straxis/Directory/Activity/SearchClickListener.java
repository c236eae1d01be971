/*
 * Search button handler. It records a trackEvent, then filters locally or starts a server search
 * according to Directory's mode flags, and finally hides the keyboard.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {
	final Directory directory;

	SearchClickListener(Directory directory) {
		this.directory = directory;
	}

	@Override
	public final void onClick(View v) {
		directory.trackEvent("Directory", "Directory Searched", "Search");
		// Local filtering needs inline mode, a loaded adapter and a non-embedded layout. Otherwise
		// a server search needs at least 3 characters: "ab" shows the toast, while "abc" calls
		// searchContacts.
		if (directory.inlineSearch && directory.adapter != null && !directory.embedded) {
			directory.filterContacts(directory.searchBox.getText().toString());	
		} else if (directory.searchBox.getText().toString().length() >= 3) {
			if (directory.embedded) {
				// Embedded mode shows the clear button at once, so ClearSearchListener can reload
				// the full list afterwards.
				directory.clearButton.setVisibility(View.VISIBLE);
			}
			directory.searchContacts(directory.searchBox.getText().toString());
		} else {
			Toast.makeText(directory, "Please enter 3 or more characters to search", Toast.LENGTH_SHORT).show();
		}
		InputMethodManager imm = (InputMethodManager)directory.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(directory.searchBox.getWindowToken(), 0);
	}
}
