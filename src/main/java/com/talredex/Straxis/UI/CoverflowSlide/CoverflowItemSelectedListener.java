/*
 * Tracks the centred gallery item so the title and the nav bar's launch button follow the
 * selection.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.View;
import android.widget.AdapterView;

final class CoverflowItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final CoverflowSlideMainScreen screen;

	CoverflowItemSelectedListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// ModuleLaunchClickListener later opens the module at this stored position.
		screen.selectedIndex  = position;
		screen.titleText.setText(screen.modules.get(screen.selectedIndex).getPath().trim());
		
	}

	/**
	 * With nothing selected, the last stored index and title are kept.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
}
