/*
 * Opens the Slide viewer when a grid image is tapped, passing the tapped position, the grid's full
 * URL list and its game name, and logs an analytics event naming the tapped image's URL.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.XMultimedia.Activity.Slide;

final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final SportsImageGrid grid;

	ImageGridItemClickListener(SportsImageGrid sportsimagegrid) {
		grid = sportsimagegrid;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(grid, ApplicationController.identityActivity(Slide.class));
		intent.putExtra("position", i);
		intent.putExtra("url", grid.imageUrls);
		intent.putExtra("Title", grid.gameName);
		intent.putExtra("callFrom", "SportsImages");
		// Relies on imageUrls being in the same order as the grid positions, so the logged URL
		// matches the tapped cell.
		grid.trackEvent("Athletics", "Viewed Image",
				grid.imageUrls.get(i));
		grid.startActivityForResult(intent, 0);
	}
	
}
