/*
 * Popup item handler that sets the map to hybrid mode and then closes the map type popup.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

final class MapTypeHybridListener implements View.OnClickListener
{
	MapTypeHybridListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final View v)
	{
		owner.setMapMode("hybrid");
		owner.mapTypeSelector.dismiss();
	}
}
