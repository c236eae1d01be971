/*
 * Highlights the top tab, resets the satellite and bottom tabs and both tab text colours, then
 * starts the owner's feed loader.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.ViewIds;

final class MapTypeStyleListener implements View.OnClickListener
{
	MapTypeStyleListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(final View v)
	{
		owner.topLayout.setBackgroundDrawable(owner.getResources().getDrawable(ColorIds.tabSelectedBackground));
		owner.satelliteLayout.setBackgroundDrawable(owner.getResources().getDrawable(ColorIds.tabBackground));
		owner.bottomLayout.setBackgroundDrawable(owner.getResources().getDrawable(ColorIds.tabBackground));
		((TextView) owner.findViewById(ViewIds.firstTabText)).setTextColor(owner.getResources().getColor(
				ColorIds.tabText));
		((TextView) owner.findViewById(ViewIds.secondTabText)).setTextColor(owner.getResources().getColor(
				ColorIds.tabText));

		// The loader starts only after the tabs are restyled, and unlike the bottom tab, no popup
		// is opened here.
		owner.feedLoader.start();
	}
}
