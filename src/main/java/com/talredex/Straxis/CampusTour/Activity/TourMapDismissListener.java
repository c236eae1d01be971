/*
 * Dialog button listener that only dismisses its dialog, leaving the TourMap activity it holds
 * open and unchanged.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class TourMapDismissListener implements DialogInterface.OnClickListener {
    TourMapDismissListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
