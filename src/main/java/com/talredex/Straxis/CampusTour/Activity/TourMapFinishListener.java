/*
 * Dialog button listener that ends the TourMap activity; the dialog and the button index are not
 * read.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class TourMapFinishListener implements DialogInterface.OnClickListener {
    TourMapFinishListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        tourMap.finish();
    }
}
