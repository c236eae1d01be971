/*
 * Dialog button handler that closes the dialog and opens the system location settings screen.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsListener implements DialogInterface.OnClickListener
{
	LocationSettingsListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final DialogInterface dialog, 
			final int which)
	{
		dialog.dismiss();
		// The settings screen is started for result with request code 999, so the return reaches
		// the map activity's onActivityResult with that code.
		owner.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 999);
	}
}
