/*
 * Info window tap handler that calls openBuildingDetail with null whichever marker was tapped,
 * unlike MarkerClickListener, which passes the snippet.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerDeselectListener implements GoogleMap.OnInfoWindowClickListener
{
	MarkerDeselectListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public void onInfoWindowClick(final Marker marker)
	{
		owner.openBuildingDetail(null);
	}
}
