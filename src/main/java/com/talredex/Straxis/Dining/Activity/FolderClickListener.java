/*
 * Receives taps on rows of the dining folder list and takes no action for any of them.
 */
package com.talredex.Straxis.Dining.Activity;

import android.view.View;
import android.widget.AdapterView;

final class FolderClickListener implements AdapterView.OnItemClickListener {
	final DiningLanding landing;

	FolderClickListener(DiningLanding diningLanding) {
		landing = diningLanding;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

	}
}
