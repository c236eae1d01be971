package com.talredex.Straxis.UI.CurveSlide;

import android.util.Log;
import android.view.View;

/**
 * 
 * ArrowClickListener
 * Moves the wheel selection one module left or right
 * 
 * @param 
 * screen: instance of the calling view 
 */
final class ArrowClickListener implements View.OnClickListener {
	final CurveSlideUiMainScreen screen;

	ArrowClickListener(CurveSlideUiMainScreen curveSlideUiMainScreen) {
		this.screen = curveSlideUiMainScreen;
	}

	@Override
	public final void onClick(View v) {

		final int actual= screen.wheel.getSelectedItemPosition();
		int total	= screen.wheel.getCount();


		// Moves stay within 0..total-1. For example, with 5 modules, left does nothing at 0 and
		// right does nothing at 4.
		if(v.getId()==CurveSlideViewIds.arrowLeftId){
			Log.e("ArrowListener", "left arrow click");
			if(actual>0){
				if(total>0)
					screen.wheel.setSelection(actual-1);
			}
		}
		else if(v.getId()==CurveSlideViewIds.arrowRightId){
			if(actual<(total-1)){
				if(total>0)
					screen.wheel.setSelection(actual+1);
			}
		}
	}
	
}
