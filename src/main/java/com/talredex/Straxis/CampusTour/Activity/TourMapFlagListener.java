package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class TourMapFlagListener implements DialogInterface.OnClickListener {
    TourMapFlagListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes only the location dialog; the TourMap screen stays open.
        dialog.dismiss();
    }
}
