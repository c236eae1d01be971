/*
 * Forwards a tap on a marker's info window to the map activity.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener
{
	MarkerClickListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	/**
	 * The marker's snippet picks the building detail to open.
	 */
	@Override
	public void onInfoWindowClick(final Marker marker)
	{
		// The snippet string is passed unchanged; the marker title shown in the window plays no
		// part.
		owner.openBuildingDetail(marker.getSnippet());
	}
}
