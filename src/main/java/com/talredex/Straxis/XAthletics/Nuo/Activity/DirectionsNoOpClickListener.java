/*
 * Dialog button handler whose click does nothing, for a button that needs a listener but has no
 * action of its own.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.DialogInterface;

final class DirectionsNoOpClickListener implements
		android.content.DialogInterface.OnClickListener {
	final AthleticsDirections directions;

	DirectionsNoOpClickListener(AthleticsDirections athleticsdirections) {
		directions = athleticsdirections;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
