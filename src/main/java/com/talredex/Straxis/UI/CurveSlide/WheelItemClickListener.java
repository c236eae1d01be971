package com.talredex.Straxis.UI.CurveSlide;

import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.ApplicationController.ApplicationController;

/**
 * 
 * WheelItemClickListener
 * Open module when the item is clicked 
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class WheelItemClickListener implements AdapterView.OnItemClickListener{
	final CurveSlideUiMainScreen screen;

	WheelItemClickListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Opens the clicked module, then clears the slide UI flag that ListUI clicks set.
		screen.titleText.setText((screen.modules.get(position)).getPath().trim());
		screen.openModule(screen.modules.get(position));
		ApplicationController.setSlideUi(false);
	}
}
