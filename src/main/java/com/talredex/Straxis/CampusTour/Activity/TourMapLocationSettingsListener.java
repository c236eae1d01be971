/*
 * Handles a TourMap dialog button. It closes the dialog, then opens the system location settings
 * screen, so the user can turn location on and return to the map.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;
import android.content.Intent;

final class TourMapLocationSettingsListener implements DialogInterface.OnClickListener {
    TourMapLocationSettingsListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result returns to TourMap with request code 999.
        tourMap.startActivityForResult(new Intent(
                "android.settings.LOCATION_SOURCE_SETTINGS"), 999);
    }
}
