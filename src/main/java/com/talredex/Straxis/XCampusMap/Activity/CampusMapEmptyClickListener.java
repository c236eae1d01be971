/*
 * A click listener that does nothing; CampusMapSearch attaches it to the search container and the
 * search icon.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

final class CampusMapEmptyClickListener implements View.OnClickListener
{


	final CampusMapSearch owner;

	CampusMapEmptyClickListener(CampusMapSearch campusMapSearch) {
		owner= campusMapSearch;
	}


	@Override
	public final void onClick(View arg0) {
		
	}
}
