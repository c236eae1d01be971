/*
 * Turns a tap on a building row in the search list into a CampusMap launch in map mode 1. The
 * intent carries the campus, the building and the search screen's settings, all read from the
 * owning CampusMapSearch at click time. It then closes the search screen and records the chosen
 * building's name as a tracking event.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.XCampusMap.Model.Building;

/**
 * Opens the map for the building picked from the search list.
 * 
 */
final class CampusMapBuildingClickListener implements AdapterView.OnItemClickListener
{


	final CampusMapSearch owner;

	CampusMapBuildingClickListener(CampusMapSearch campusMapSearch) {
		owner= campusMapSearch;
	}


	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Intent intent = new Intent(owner, CampusMap.class);
		intent.putExtra("MapMode", 1);
		intent.putExtra("CampusID", owner.selectedCampus.getId());
		// The position indexes the owner's BuildingListAdapter. The key spelling "BuidingID"
		// matches what CampusMapDetail and CampusMapLocationChooser use, so it must change
		// everywhere at once.
		intent.putExtra("BuidingID", ((Building)owner.adapter.getItem(position)).getId());
		intent.putExtra("dontShowPinFirstTime", false);
		intent.putExtra("Url", owner.url);
		intent.putExtra("Title", owner.title);
		intent.putExtra("isDefaultSearch", this.owner.isDefaultSearch);
		intent.putExtra("fromChooser", this.owner.fromChooser);
		owner.startActivity(intent);
		owner.finish();
		
		owner.trackEvent("Campus Map", "Location Selected",
				((Building)owner.adapter.getItem(position)).getName());

	}
}
