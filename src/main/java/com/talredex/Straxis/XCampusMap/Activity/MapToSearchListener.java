/*
 * Switches from the map to the building search screen, carrying over the map's feed URL, feed,
 * title and flags.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Intent;
import android.view.View;

final class MapToSearchListener implements View.OnClickListener
{
	MapToSearchListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final View v)
	{
		final Intent openCampusMapSearchIntent = new Intent(owner, CampusMapSearch.class);

		// CampusID is added only when a campus is selected, so the search activity must cope with
		// the extra being absent.
		if (owner.selectedCampus != null)
		{
			openCampusMapSearchIntent.putExtra("CampusID", owner.selectedCampus.getId());
		}

		openCampusMapSearchIntent.putExtra("Url", owner.feedUrl);
		openCampusMapSearchIntent.putExtra("mapFeed", owner.mapFeed);
		openCampusMapSearchIntent.putExtra("Title", owner.title);
		openCampusMapSearchIntent.putExtra("isDefaultSearch", owner.isDefaultSearch);
		openCampusMapSearchIntent.putExtra("fromChooser", owner.fromChooser);

		owner.startActivity(openCampusMapSearchIntent);
		// Finishing right after starting the search keeps the map off the back stack.
		owner.finish();
	}
}
