/*
 * Receives the status of searchContacts' download. A 200 with results goes to showResults. A 200
 * with none re-enables clear and shows a toast plus the empty view, and any other status shows
 * dialog 1.
 */
package com.talredex.Straxis.Directory.Activity;

import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.loader.StatusCallback;

final class SearchResultListener implements StatusCallback {
	final Directory directory;

	SearchResultListener(Directory directory) {
		this.directory = directory;
	}

	@Override
	public final void onStatus(int status) {
		switch (status) {
		case 200:
			// Reads the handler that searchContacts assigned just before starting this download.
			if (directory.contacts.getContacts().isEmpty()) {
				directory.clearButton.setEnabled(true);
				directory.progressBar.setVisibility(View.INVISIBLE);
				Toast.makeText(directory, "No Results Found", Toast.LENGTH_LONG).show();
				directory.emptyView.setVisibility(View.VISIBLE);
			} else {
				directory.showResults();
			}
			break;
		default:
			directory.showDialog(1);
			break;
		}
	}
}
