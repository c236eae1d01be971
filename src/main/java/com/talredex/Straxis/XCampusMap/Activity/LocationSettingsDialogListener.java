/*
 * Dialog button handler that closes the dialog and then opens the system location-source settings
 * screen through the search activity, with request code 999.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsDialogListener implements DialogInterface.OnClickListener
{

    final CampusMapSearch searchActivity;

    LocationSettingsDialogListener(CampusMapSearch search)
    {
        searchActivity = search;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        searchActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 999);
    }
}
