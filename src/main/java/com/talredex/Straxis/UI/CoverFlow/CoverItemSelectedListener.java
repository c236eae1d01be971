/*
 * Records the gallery's selected position in CoverflowMainScreen.selectedIndex and shows that
 * module's trimmed path as the title. The stored index is what the open button opens and what
 * refreshUi restores on a rebuild; onNothingSelected leaves the last index in place.
 */
package com.talredex.Straxis.UI.CoverFlow;

import android.view.View;
import android.widget.AdapterView;

final class CoverItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final CoverflowMainScreen coverflowMainScreen;

	CoverItemSelectedListener(CoverflowMainScreen coverflowmainscreen) {
		this.coverflowMainScreen = coverflowmainscreen;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long id) {
		this.coverflowMainScreen.selectedIndex = position;
		this.coverflowMainScreen.titleText
				.setText((this.coverflowMainScreen.modules
						.get(this.coverflowMainScreen.selectedIndex)).getPath()
						.trim());
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
