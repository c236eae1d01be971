/*
 * Popup item handler that sets map mode "map" and closes the popup; mapTypeSelector must already
 * exist.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

final class MapTypeMapListener implements View.OnClickListener
{
	MapTypeMapListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final View v)
	{
		owner.setMapMode("map");

		owner.mapTypeSelector.dismiss();
	}
}
