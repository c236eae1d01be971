/*
 * Handles the keyboard's search action much like SearchClickListener. The differences are that it
 * records no event and does not check the adapter itself, since filterContacts already does.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final Directory directory;

	SearchEditorActionListener(Directory directory) {
		this.directory = directory;
	}

	@Override
	public final boolean onEditorAction(TextView view, int id, KeyEvent event) {
		if (id == EditorInfo.IME_ACTION_SEARCH) {
			if (directory.inlineSearch && !directory.embedded) {
				directory.filterContacts(directory.searchBox.getText().toString());
			} else if (directory.searchBox.getText().toString().length() >= 3) {
				if (directory.embedded) {
					directory.clearButton.setVisibility(View.VISIBLE);
				}
				directory.searchContacts(directory.searchBox.getText().toString());
				// Returns true, consuming the action, only after starting a server search. That
				// path skips the keyboard hiding below because searchContacts already hides it.
				return true;
			} else {
				Toast.makeText(directory, "Please enter 3 or more characters to search", Toast.LENGTH_SHORT).show();
			}
			InputMethodManager imm = (InputMethodManager)directory.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(directory.searchBox.getWindowToken(), 0);		
		}
		// All other paths, including other action ids, report the action as not handled.
		return false;
	}
}
