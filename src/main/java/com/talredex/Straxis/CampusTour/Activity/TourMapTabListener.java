/*
 * Opens the map type chooser on TourMap. topBar and mapTypeButton get the tabBackground resource,
 * and mapTypePanel gets tabSelected before a popup anchored on it is shown.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.UI.popup.ActionPopup;

final class TourMapTabListener implements View.OnClickListener {
    TourMapTabListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onClick(View view) {
        // User selected the shelf
        tourMap.topBar.setBackgroundDrawable(tourMap.getResources().getDrawable(
                ColorIds.tabBackground));
        tourMap.mapTypeButton.setBackgroundDrawable(tourMap.getResources()
                .getDrawable(ColorIds.tabBackground));
        tourMap.mapTypePanel
                .setBackgroundDrawable(tourMap.getResources().getDrawable(
                        ColorIds.tabSelected));

        // A new ActionPopup replaces titleBar on every click, so the MapType listeners dismiss the
        // latest one; the items are added as map, satellite, hybrid, terrain.
        tourMap.titleBar = new ActionPopup(tourMap.mapTypePanel);
        tourMap.titleBar.addItem(tourMap.mapTypeItemMap);
        tourMap.titleBar.addItem(tourMap.mapTypeItemSatellite);
        tourMap.titleBar.addItem(tourMap.mapTypeItemHybrid);
        tourMap.titleBar.addItem(tourMap.mapTypeItemTerrain);
        tourMap.titleBar.show();
    }
}
