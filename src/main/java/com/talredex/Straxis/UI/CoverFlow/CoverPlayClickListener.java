/*
 * Opens the module at the screen's selectedIndex, which refreshUi fills from getSelectedPosition
 * before the screen is shown and the gallery's selection listener keeps current.
 */
package com.talredex.Straxis.UI.CoverFlow;

import android.view.View;

final class CoverPlayClickListener implements View.OnClickListener {

	final CoverflowMainScreen coverflowMainScreen;

	CoverPlayClickListener(CoverflowMainScreen coverflowmainscreen) {
		this.coverflowMainScreen = coverflowmainscreen;
	}

	@Override
	public final void onClick(View view) {
		this.coverflowMainScreen
				.openModule(this.coverflowMainScreen.modules
						.get(this.coverflowMainScreen.selectedIndex));
	}
}
