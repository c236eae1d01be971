/*
 * Resets the directory search when the clear button is tapped. It clears the query and hides the
 * keyboard, then does one of three things based on the Directory activity's flags: it reloads the
 * full list in embedded mode, hides the list in server-search mode, or clears the adapter's local
 * filter.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talredex.Straxis.ApplicationController.ApplicationController;

final class ClearSearchListener implements View.OnClickListener {
	final Directory directory;

	ClearSearchListener(Directory directory) {
		this.directory = directory;
	}

	@Override
	public final void onClick(View v) {		
		directory.searching = false;
		directory.searchBox.setText("");
		
		InputMethodManager imm = (InputMethodManager)directory.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(directory.searchBox.getWindowToken(), 0);
		
		// Server-search mode without accessibility has no full list to go back to, so the list is
		// only hidden. Embedded mode sets needsReload, because reload skips fetching when contacts
		// are already loaded.
		if ((!directory.inlineSearch && !ApplicationController.checkAccessibilityEnabled()) || directory.embedded) {
			if (directory.embedded) {
				directory.needsReload = true;
				directory.reload();
			} else {
				directory.listView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (directory.adapter != null) {
				directory.adapter.getFilter().filter("");	
				directory.clearButton.setVisibility(View.GONE);
			}
		}
	}
}
