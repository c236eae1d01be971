/*
 * Leaves the search screen for the campus map, passing the URL, title, flags and campus id, then
 * finishes the search activity.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Intent;
import android.view.View;

final class SearchToCampusListener implements View.OnClickListener
{
	SearchToCampusListener(CampusMapSearch owner)
	{
		this.owner = owner;
	}

	final CampusMapSearch owner;

	@Override
	public final void onClick(final View v)
	{
		final Intent openCampusMapIntent = new Intent(owner, CampusMap.class);
		openCampusMapIntent.putExtra("Url", owner.url);
		openCampusMapIntent.putExtra("Title", owner.title);
		openCampusMapIntent.putExtra("isDefaultSearch", owner.isDefaultSearch);

		// mapFeed is added only when it is set, so the map receives no extra at all rather than a
		// null value.
		if (owner.mapFeed != null)
		{
			openCampusMapIntent.putExtra("mapFeed", owner.mapFeed);
		}

		// No MapMode extra is sent here, unlike in SearchToMapListener.
		openCampusMapIntent.putExtra("CampusID", owner.campusId);
		openCampusMapIntent.putExtra("fromChooser", owner.fromChooser);

		owner.startActivity(openCampusMapIntent);
		owner.finish();
	}
}
