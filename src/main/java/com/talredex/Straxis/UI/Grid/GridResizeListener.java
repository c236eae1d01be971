/*
 * Listens to the grid's slide-down animation. When the slide starts, it hides the footer and
 * stores the grid's on-screen height in grid.gridHeight. With more than 16 modules, it also
 * shrinks the fitted height to whole rows and pads the rest. When the slide ends, it clears that
 * padding, sets the grid height from the stored value and starts the settle animation.
 */
package com.talredex.Straxis.UI.Grid;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

final class GridResizeListener implements AnimationListener {
	final GridUI grid;

	GridResizeListener(GridUI ui) {
		this.grid = ui;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		grid.gridView.setPadding(0, 0, 0, 0);
		LayoutParams params = grid.gridView.getLayoutParams();
		// Uses the height stored in onAnimationStart, so this depends on that callback having run
		// first.
		params.height = grid.gridHeight * 4;
		grid.gridView.setLayoutParams(params);

		grid.gridView.startAnimation(grid.gridSettleAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		grid.footer.setVisibility(View.INVISIBLE);

		// Read before any resize, so it is the grid's height as laid out.
		grid.gridHeight = grid.gridView.getHeight();
		if (grid.gridAdapter.getCount() > 16) {
			// A fresh cell is built only to read its TextView's layout height, which the row count
			// multiplies.
			LinearLayout testOne = (LinearLayout) grid.gridAdapter.getView(0, null, null);

			// With 18 modules, 18/4 is 4.5, which rounds up to 5 rows.
			int totalRows = (int) Math.ceil(grid.gridAdapter.getCount() / 4f);
			int spacing = AppUtils.dpToPx(grid.context, 7.5f);
			int maxheight = (totalRows * (spacing + ((TextView) testOne.findViewById(ViewIds.rowTextId)).getLayoutParams().height));

			// Each pass recomputes with the current row count minus one trailing spacing, then
			// drops a row. For 5 rows, 100 px text cells, 15 px spacing and gridHeight 500: the
			// start value is 575, pass one gives 560, pass two gives 445 and stops.
			while (maxheight >= grid.gridHeight) {
				maxheight = (totalRows * (spacing + ((TextView) testOne.findViewById(ViewIds.rowTextId)).getLayoutParams().height)) - spacing;
				totalRows--;
			}

			LayoutParams params = grid.gridView.getLayoutParams();
			params.height = (maxheight * 4);
			grid.gridView.setLayoutParams(params);

			// The bottom padding takes up the gap between the grid's height and the fitted rows,
			// 55 px in the example above.
			grid.gridView.setPadding(0, 0, 0, grid.gridHeight - maxheight);
		}
		
	}

}
