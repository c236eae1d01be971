package com.talredex.Straxis.XCampusMap.Activity;

import com.google.android.gms.maps.model.Marker;

final class MarkerClickListener implements com.google.android.gms.maps.i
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
	public void a(final Marker marker)
	{
		owner.openBuildingDetail(marker.getSnippet());
	}
}
