/*
 * Dismisses the dialog and opens the system location source settings, started for result with code
 * 999 so the check-in activity gets a result when the user returns.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class CheckinLocationSettingsListener implements DialogInterface.OnClickListener
{
	final FacebookCheckin checkin;

	CheckinLocationSettingsListener(FacebookCheckin checkin)
	{
		this.checkin = checkin;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
    	dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        checkin.startActivityForResult(intent, 999);
    }
}
