/*
 * Popup item for TourList that applies "satellite" map mode and dismisses themeDialog, which
 * TourListTabListener must have created before any click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class TourListMapTypeSatelliteListener implements View.OnClickListener {
    TourListMapTypeSatelliteListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onClick(View v) {
        tourList.applyMapMode("satellite");
        tourList.themeDialog.dismiss();
    }
}
