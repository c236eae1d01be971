/*
 * Keeps the screen's selectedIndex and title in step with the wheel, so the title shows the
 * trimmed path of the selected module.
 */
package com.talredex.Straxis.UI.Curve;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final CurveUiMainScreen screen;
	
	ItemSelectedListener(CurveUiMainScreen main) {
		this.screen = main;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		screen.selectedIndex = position;
		screen.titleText.setText(screen.modules.get(screen.selectedIndex)
				.getPath()
				.trim());
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
}
