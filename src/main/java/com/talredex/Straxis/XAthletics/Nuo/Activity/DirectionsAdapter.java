/*
 * Adapts a list of Direction entries to rows for the AthleticsDirections screen. getView reuses or
 * inflates the row layout given at construction, sets the direction name, adjusts bottom padding
 * and passes the row through the base activity's theming before returning it.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.XAthletics.Model.Direction;

import java.util.ArrayList;

final class DirectionsAdapter extends ArrayAdapter<Direction> {

	final AthleticsDirections directions;
	int layoutResource;

	DirectionsAdapter(AthleticsDirections athleticsdirections,
			Context context, ArrayList arraylist, int i) {
		super(context, i, arraylist);
		directions = athleticsdirections;
		layoutResource = i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view1 = view;
		if (view == null)
			view1 = ((LayoutInflater) getContext()
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResource,
					null);
		// When the screen has a bottom bar, the last row gets 40 scaled pixels of bottom padding
		// (uiScale 1.5 gives 60) so it is not covered; every other row is reset to zero because a
		// recycled view may still carry the last row's padding.
		if (directions.layoutMode != LayoutIds.frameWithoutBottomBar) {
			if (i == getCount() - 1)
				view1.setPadding(0, 0, 0, (int) (40F * ApplicationController.uiScale));
			else
				view1.setPadding(0, 0, 0, 0);
		}
		((TextView) view1.findViewById(ViewIds.directionName))
				.setText(getItem(i).getName());
		return BaseActivity.applyThemeToView(
				directions.frameActivity, view1);
	}
}
