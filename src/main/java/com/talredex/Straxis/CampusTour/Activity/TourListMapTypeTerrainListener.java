/*
 * Popup item for TourList that applies "terrain" map mode and dismisses themeDialog, which
 * TourListTabListener must have created before any click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class TourListMapTypeTerrainListener implements View.OnClickListener {
    TourListMapTypeTerrainListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onClick(View v) {
        tourList.applyMapMode("terrain");
        tourList.themeDialog.dismiss();
    }
}
