package com.talredex.Straxis.XCampusMap.Activity;

final class MarkerClickListener implements com.google.android.gms.maps.i
{
	MarkerClickListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	/**
	 * The marker's b() value picks the building detail to open.
	 */
	@Override
	public void a(final com.google.android.gms.maps.model.j marker)
	{
		owner.openBuildingDetail(marker.b());
	}
}
