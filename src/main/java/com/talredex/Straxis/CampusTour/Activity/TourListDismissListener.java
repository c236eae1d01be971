package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class TourListDismissListener implements DialogInterface.OnClickListener {
    TourListDismissListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list cannot show without tour data, so the load error closes the TourList screen.
        tourList.finish();
    }
}
