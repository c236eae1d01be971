/*
 * Opens the campus map for the campus chosen on the search screen, then finishes the search
 * activity.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Intent;
import android.view.View;

final class SearchToMapListener implements View.OnClickListener
{
	SearchToMapListener(CampusMapSearch owner)
	{
		this.owner = owner;
	}

	final CampusMapSearch owner;

	@Override
	public final void onClick(final View v)
	{
		// selectedCampus must be non-null here, because its id is read without a check, unlike in
		// MapToSearchListener.
		final Intent openCampusMapIntent = new Intent(owner, CampusMap.class);
		openCampusMapIntent.putExtra("MapMode", 2);
		// Mode 2 selects the campus only by its id.
		openCampusMapIntent.putExtra("CampusID", owner.selectedCampus.getId());
		openCampusMapIntent.putExtra("Url", owner.url);
		// dontShowPinFirstTime is sent explicitly as false rather than left out.
		openCampusMapIntent.putExtra("dontShowPinFirstTime", false);
		openCampusMapIntent.putExtra("isDefaultSearch", owner.isDefaultSearch);
		openCampusMapIntent.putExtra("Title", owner.title);
		openCampusMapIntent.putExtra("fromChooser", owner.fromChooser);

		if (owner.mapFeed != null)
		{
			openCampusMapIntent.putExtra("mapFeed", owner.mapFeed);
		}

		owner.startActivity(openCampusMapIntent);
		// Finishing right after the start keeps the search screen off the back stack.
		owner.finish();
	}
}
