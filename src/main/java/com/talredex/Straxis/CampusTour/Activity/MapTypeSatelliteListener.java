/*
 * Switches TourMap to "satellite" mode and dismisses titleBar, the popup TourMapTabListener
 * builds, which must exist before this click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class MapTypeSatelliteListener implements View.OnClickListener {
    MapTypeSatelliteListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(View v) {
        tourMap.setMapMode("satellite");
        tourMap.titleBar.dismiss();

    }
}
