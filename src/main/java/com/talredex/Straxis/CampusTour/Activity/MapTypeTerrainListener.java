/*
 * Switches TourMap to "terrain" mode and dismisses titleBar, the popup TourMapTabListener builds,
 * which must exist before this click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class MapTypeTerrainListener implements View.OnClickListener {
    MapTypeTerrainListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(View v) {
        tourMap.setMapMode("terrain");
        tourMap.titleBar.dismiss();
    }
}
