/*
 * Dialog button handler that finishes the TourMap activity it was built with, whichever button was
 * pressed, since which is never checked.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class MemoryDialogListener implements DialogInterface.OnClickListener {
    MemoryDialogListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without enough memory the TourMap screen closes.
        tourMap.finish();
    }
}
