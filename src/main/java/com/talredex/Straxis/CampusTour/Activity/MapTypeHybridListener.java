/*
 * Map type popup item for TourMap that switches the map to "hybrid" and then dismisses titleBar,
 * which must already have been created.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class MapTypeHybridListener implements View.OnClickListener {
    MapTypeHybridListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(View v) {
        tourMap.setMapMode("hybrid");
        tourMap.titleBar.dismiss();
    }
}
