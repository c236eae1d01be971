/*
 * Dialog button handler that opens a map viewer for one stored direction, chosen by the list
 * position given at construction.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


final class DirectionsMapClickListener implements
		android.content.DialogInterface.OnClickListener {
	final AthleticsDirections directions;
	final int position;

	DirectionsMapClickListener(AthleticsDirections athleticsdirections,
			int i) {
		directions = athleticsdirections;
		position = i;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String s = directions.directionStore.getDirections()
				.get(position).getLatitude();
		String s1 = directions.directionStore.getDirections()
				.get(position).getLongitude();
		String s2 = directions.directionStore.getDirections()
				.get(position).getName();
		// Builds a URI of the form geo:latitude,longitude?q=name; latitude 1.5, longitude 2.5 and
		// name Gym give geo:1.5,2.5?q=Gym, which is handed to whatever app handles ACTION_VIEW.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse((new StringBuilder()).append("geo:").append(s)
						.append(",").append(s1).append("?q=").append(s2).toString()));
		directions.startActivity(intent);
	}
}
