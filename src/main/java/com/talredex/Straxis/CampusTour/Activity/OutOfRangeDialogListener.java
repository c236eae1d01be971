package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class OutOfRangeDialogListener implements DialogInterface.OnClickListener {
    OutOfRangeDialogListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes only the out-of-range dialog; the TourMap screen stays open.
        dialog.dismiss();
    }
}
