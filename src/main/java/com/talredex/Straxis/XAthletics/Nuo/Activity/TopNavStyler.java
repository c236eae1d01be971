/*
 * Styles top navigation tabs with first, middle or last background drawables, in normal and
 * selected variants, always with white text.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.SubModuleConfig.Activity.TopNavList;

public abstract class TopNavStyler extends TopNavList {

	@Override
	protected final void styleTab(View view, int position, int size) {
		TextView categoryText = (TextView) view.findViewById(ViewIds.top_nav_tab_text);
		// The last-position test comes first, so a single tab, position 0 of size 1, gets the
		// last-tab drawable rather than the first.
		if (position == size - 1)
			categoryText.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tabLast));
		else
		if (position == 0)
			categoryText.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tabFirst));
		else
			categoryText.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tabMiddle));
		categoryText.setTextColor(Color.WHITE);
	}

	@Override
	protected final void styleSelectedTab(View view, int position, int size) {
		TextView categoryText = (TextView) view.findViewById(ViewIds.top_nav_tab_text);
		// Uses the same position rules as styleTab, with the selected drawables.
		if (position == size - 1)
			categoryText.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tabLastSelected));
		else
		if (position == 0)
			categoryText.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tabFirstSelected));
		else
			categoryText.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tabMiddleSelected));
		categoryText.setTextColor(Color.WHITE);
	}
}
