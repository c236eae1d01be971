/*
 * Handles a tap on a gallery cover: the title shows the module's trimmed path, the module opens,
 * and the slide-UI flag is cleared so the next rebuild does not reopen the sliding menu.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.ApplicationController.ApplicationController;

final class CoverflowItemClickListener implements AdapterView.OnItemClickListener {
	final CoverflowSlideMainScreen screen;

	CoverflowItemClickListener(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}

	
	/**
	 * Opens the module at the clicked position.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		screen.titleText.setText(screen.modules.get(position).getPath().trim());
		screen.openModule(screen.modules.get(position));
		ApplicationController.setSlideUi(false);
	}
}
