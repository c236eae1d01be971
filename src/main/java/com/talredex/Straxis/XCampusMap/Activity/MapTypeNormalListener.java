/*
 * Highlights the bottom tab and opens a popup below it listing the four map types.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.UI.popup.ActionPopup;

final class MapTypeNormalListener implements View.OnClickListener
{
	MapTypeNormalListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(final View v)
	{
		// Only the bottom tab gets the selected background; the top and satellite tabs go back to
		// the plain one, and both tab texts are reset.
		owner.topLayout.setBackgroundDrawable(owner.getResources().getDrawable(ColorIds.tabBackground));
		owner.satelliteLayout.setBackgroundDrawable(owner.getResources().getDrawable(ColorIds.tabBackground));
		owner.bottomLayout.setBackgroundDrawable(owner.getResources().getDrawable(ColorIds.tabSelectedBackground));
		((TextView) owner.findViewById(ViewIds.firstTabText)).setTextColor(owner.getResources().getColor(ColorIds.tabText));
		((TextView) owner.findViewById(ViewIds.secondTabText)).setTextColor(owner.getResources().getColor(ColorIds.tabText));

		// A new popup anchored to the bottom tab is built on every click and replaces
		// mapTypeSelector, which the four map type listeners dismiss after a choice. Items appear
		// in the order map, satellite, hybrid, terrain.
		owner.mapTypeSelector = new ActionPopup(owner.bottomLayout);
		owner.mapTypeSelector.addItem(owner.mapTypeItem);
		owner.mapTypeSelector.addItem(owner.satelliteTypeItem);
		owner.mapTypeSelector.addItem(owner.hybridTypeItem);
		owner.mapTypeSelector.addItem(owner.terrainTypeItem);
		owner.mapTypeSelector.show();
	}
}
