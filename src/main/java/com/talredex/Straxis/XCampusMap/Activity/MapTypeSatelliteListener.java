/*
 * Popup item handler that switches the map to satellite mode and then closes the map type popup.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

final class MapTypeSatelliteListener implements View.OnClickListener
{
	MapTypeSatelliteListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final View v)
	{
		owner.setMapMode("satellite");
		owner.mapTypeSelector.dismiss();
	}
}
