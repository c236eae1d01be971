/*
 * Switches the dining list to the folder picked in the spinner, always taken from the first place.
 */
package com.talredex.Straxis.Dining.Activity;

import android.view.View;
import android.widget.AdapterView;

final class PlaceSelectedListener implements AdapterView.OnItemSelectedListener {

	final DiningLanding landing;
	
	PlaceSelectedListener(DiningLanding diningLanding) {
		
		landing = diningLanding; 
	}
		public final void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {
			landing.folderAdapter = null;
			// A new DiningListAdapter is built for each pick because its row index is fixed when
			// it is constructed.
			landing.folderAdapter = new DiningListAdapter(landing,
					landing.frameActivity,		landing.dining.getPlaces().get(0).getFolders().get(position).getFolders());

			landing.folderAdapter.notifyDataSetChanged();
			landing.folderList.setAdapter(landing.folderAdapter);
			
		}

		public final void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
