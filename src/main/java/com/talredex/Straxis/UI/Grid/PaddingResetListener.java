/*
 * Gives the grid a 40 dp bottom padding when the footer's slide-in animation ends, the last step
 * of the animated entry. The start and repeat callbacks do nothing.
 */
package com.talredex.Straxis.UI.Grid;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.talredex.Straxis.Utils.AppUtils;

final class PaddingResetListener implements AnimationListener {
	
	final GridUI grid;

	PaddingResetListener(GridUI ui) {
		this.grid = ui;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		grid.gridView.setPadding(0, 0, 0, AppUtils.dpToPx(grid.context, 40f));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
