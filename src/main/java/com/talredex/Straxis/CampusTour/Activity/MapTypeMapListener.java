/*
 * Sets TourMap to plain "map" mode and dismisses titleBar, the popup TourMapTabListener creates;
 * titleBar must be set before a click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class MapTypeMapListener implements View.OnClickListener {
    MapTypeMapListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(View v) {
        tourMap.setMapMode("map");
        tourMap.titleBar.dismiss();

    }
}
