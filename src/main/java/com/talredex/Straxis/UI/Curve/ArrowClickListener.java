/*
 * Moves the wheel's selection one item left or right, depending on which arrow view was clicked;
 * clicks from any other view are ignored.
 */
package com.talredex.Straxis.UI.Curve;

import android.util.Log;
import android.view.View;

import com.talredex.Straxis.UI.CurveSlide.CurveSlideViewIds;

final class ArrowClickListener implements View.OnClickListener {
	final CurveUiMainScreen screen;
	
	ArrowClickListener(CurveUiMainScreen main) {
		this.screen = main;
	}
	
	@Override
	public final void onClick(View v) {
		int selected = screen.wheel.getSelectedItemPosition();
		int count = screen.wheel.getCount();
		if (v.getId() == CurveSlideViewIds.arrowLeftId) {
			Log.e("ArrowListener", "left arrow click");
			// The selection stops at the ends. With 3 items, left from 0 and right from 2 do
			// nothing.
			if (selected > 0 && count > 0)
				screen.wheel.setSelection(selected - 1);
		} else if (v.getId() == CurveSlideViewIds.arrowRightId) {
			Log.e("ArrowListener", "right arrow click");
			if (selected < count-1 && count > 0)
				screen.wheel.setSelection(selected + 1);
		}
	}
}
