/*
 * Dialog button listener that dismisses the dialog, then opens the system location settings screen
 * from WelcomeTour with request code 999.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;
import android.content.Intent;

final class LocationSettingsListener implements DialogInterface.OnClickListener {
    LocationSettingsListener(WelcomeTour parentActivity) {
        this.welcomeTour = parentActivity;
    }

    final WelcomeTour welcomeTour;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The code 999 is the request code WelcomeTour's onActivityResult receives when the user
        // comes back from settings.
        welcomeTour.startActivityForResult(new Intent(
                "android.settings.LOCATION_SOURCE_SETTINGS"), 999);
    }
}
