package com.talredex.Straxis.UI.CurveSlide;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * WheelSelectionListener
 * Handle selected object from the wheel
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class WheelSelectionListener implements AdapterView.OnItemSelectedListener{
	final CurveSlideUiMainScreen screen;

	WheelSelectionListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	/**
	 * Storing the position lets refreshUi restore it. The position indexes screen.modules, the
	 * same list WheelAdapter counts, so the two must stay in step.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		//Save wheel index
		screen.selectedIndex=position;
		//Set Selected module name
		screen.titleText.setText((screen.modules.get(screen.selectedIndex)).getPath().trim());
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
}
