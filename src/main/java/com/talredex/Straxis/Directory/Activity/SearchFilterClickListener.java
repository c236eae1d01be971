/*
 * Tapping the search box searches only when accessibility is enabled. It filters the local adapter
 * in inline, non-embedded mode when an adapter exists, and otherwise runs a server search.
 */
package com.talredex.Straxis.Directory.Activity;

import android.view.View;

import com.talredex.Straxis.ApplicationController.ApplicationController;

final class SearchFilterClickListener implements View.OnClickListener { 
	final Directory directory;

	SearchFilterClickListener(Directory directory) {
		this.directory = directory;
	}

	@Override
	public final void onClick(View v) {
		if (ApplicationController.accessibilityEnabled) {
			if (directory.inlineSearch && directory.adapter != null && !directory.embedded) {
				directory.adapter.getFilter().filter(directory.searchBox.getText().toString());	
			} else {
				// Unlike the search button and the keyboard action, this path has no 3-character
				// minimum.
				directory.searchContacts(directory.searchBox.getText().toString());
			}
		}
	}
}
