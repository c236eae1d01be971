/*
 * Opens the grid activity's settings screen whenever the view it is attached to, the settings
 * button, is clicked.
 */
package com.talredex.Straxis.UI.Grid;

import android.view.View;
import android.view.View.OnClickListener;

final class FooterToggleListener implements OnClickListener {
	final GridUI grid;	
	
	FooterToggleListener(GridUI ui) {
		this.grid = ui;
	}
	
	@Override
	public void onClick(View v) {
		grid.openSettingsScreen();
	}
}
