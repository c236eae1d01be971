package com.talredex.Straxis.XCampusMap.Activity;

/**
 * Passes null to openBuildingDetail, whatever marker the event carries.
 */
final class MarkerDeselectListener implements com.google.android.gms.maps.i
{
	MarkerDeselectListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public void a(final com.google.android.gms.maps.model.j marker)
	{
		owner.openBuildingDetail(null);
	}
}
