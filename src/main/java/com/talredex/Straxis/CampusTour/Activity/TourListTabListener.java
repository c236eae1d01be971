/*
 * Opens the map type popup on TourList. Three panels get the tabBackground resource, rightPanel
 * gets tabSelected to set it apart, and a new popup is then shown.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.UI.popup.ActionPopup;

final class TourListTabListener implements View.OnClickListener {
    TourListTabListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onClick(View view) {
        // User selected the shelf
        tourList.satellitePanel.setBackgroundDrawable(tourList.getResources().getDrawable(ColorIds.tabBackground));
        tourList.bottomPanel.setBackgroundDrawable(tourList.getResources().getDrawable(ColorIds.tabBackground));
        tourList.mapModeButton.setBackgroundDrawable(tourList.getResources().getDrawable(ColorIds.tabBackground));
        tourList.rightPanel.setBackgroundDrawable(tourList.getResources().getDrawable(ColorIds.tabSelected));

        // Each click builds a fresh ActionPopup anchored on rightPanel and stores it in
        // themeDialog, the popup the four TourListMapType listeners dismiss; the items are added
        // in the order map, satellite, hybrid, terrain.
        tourList.themeDialog = new ActionPopup(tourList.rightPanel);
        tourList.themeDialog.addItem(tourList.mapOption);
        tourList.themeDialog.addItem(tourList.satelliteOption);
        tourList.themeDialog.addItem(tourList.hybridOption);
        tourList.themeDialog.addItem(tourList.terrainOption);
        tourList.themeDialog.show();
    }
}
