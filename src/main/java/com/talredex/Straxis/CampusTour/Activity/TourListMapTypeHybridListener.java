/*
 * Popup item for TourList that applies "hybrid" map mode and dismisses themeDialog, which
 * TourListTabListener must have created before any click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class TourListMapTypeHybridListener implements View.OnClickListener {
    TourListMapTypeHybridListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onClick(View v) {
        tourList.applyMapMode("hybrid");
        tourList.themeDialog.dismiss();
    }
}
