/*
 * The nav bar's right icon opens the module at the stored selectedIndex and clears the slide-UI
 * flag.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.View;

import com.talredex.Straxis.ApplicationController.ApplicationController;

final class ModuleLaunchClickListener implements View.OnClickListener {
	final CoverflowSlideMainScreen screen;

	ModuleLaunchClickListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	@Override
	public final void onClick(View v) {
		
		// selectedIndex is set by refreshUi and CoverflowItemSelectedListener.
		screen.openModule(screen.modules.get(screen.selectedIndex));
		
		ApplicationController.setSlideUi(false);
	}
}
