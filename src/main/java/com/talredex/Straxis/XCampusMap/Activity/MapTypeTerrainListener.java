/*
 * Popup item handler that switches the map to terrain mode and then closes the map type popup.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

final class MapTypeTerrainListener implements View.OnClickListener
{
	MapTypeTerrainListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final View v)
	{
		owner.setMapMode("terrain");
		owner.mapTypeSelector.dismiss();
	}
}
