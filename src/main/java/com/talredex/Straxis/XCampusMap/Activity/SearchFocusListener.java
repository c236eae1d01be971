/*
 * Restyles the map's satellite tab as focus enters or leaves the view this listener is attached
 * to.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class SearchFocusListener implements View.OnFocusChangeListener
{
	SearchFocusListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@SuppressWarnings("deprecation")
	@Override
	public final void onFocusChange(final View v,
			final boolean hasFocus)
	{
		if (hasFocus)
		{
			// The tab that changes is satelliteLayout, not the view v whose focus changed.
			owner.satelliteLayout.setBackgroundDrawable(owner.getResources().getDrawable(
					DrawableIds.focusedBackground));
		}
		else
		{
			owner.satelliteLayout.setBackgroundDrawable(owner.getResources().getDrawable(
					DrawableIds.unfocusedBackground));
			// The colour is applied after the unfocused drawable, so on focus loss the tab ends
			// with the tabSelectedBackground colour.
			owner.satelliteLayout.setBackgroundColor(owner.getResources().getColor(ColorIds.tabSelectedBackground));
		}
	}
}
