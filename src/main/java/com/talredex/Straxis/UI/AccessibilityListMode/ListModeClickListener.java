/*
 * Click listener for the list mode screen that opens the settings screen when the clicked view has
 * the settings button id and ignores any other view.
 */
package com.talredex.Straxis.UI.AccessibilityListMode;

import android.view.View;

import com.talredex.Straxis.UI.VerticalCurve.ViewIds;

final class ListModeClickListener implements View.OnClickListener {
    final ListMode2 listMode;
	
	ListModeClickListener(ListMode2 listmode2) {
		this.listMode = listmode2;
	}
	
	@Override
	public final void onClick(final View view) {
		if (view.getId() == ViewIds.settingsButton) {
			this.listMode.openSettingsScreen();
		}
	}
}
