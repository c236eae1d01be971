/*
 * Listens to the grid's short settle animation. As it starts, the footer is made visible and slid
 * in. When it ends, if loadRemaining is set and appFlagC is not, each module from index 12 onward
 * of grid.modules is passed to the adapter's addModule.
 */
package com.talredex.Straxis.UI.Grid;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class ModuleLoadListener implements AnimationListener {
	final GridUI grid;

	ModuleLoadListener(GridUI ui) {
		this.grid = ui;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (grid.loadRemaining && !grid.appFlagC) {
			for (int i = 12; i < grid.modules.size(); i++) {
				grid.gridAdapter.addModule(grid.modules.get(i));
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Log.d("GridUI", "Upward Start");
		grid.footer.setVisibility(View.VISIBLE);

		grid.footer.startAnimation(grid.footerAnimation);

	}
}
