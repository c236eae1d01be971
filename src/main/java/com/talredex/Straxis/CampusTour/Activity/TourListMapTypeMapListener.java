/*
 * Applies plain "map" mode on TourList and dismisses themeDialog, which TourListTabListener must
 * have created before this click.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class TourListMapTypeMapListener implements View.OnClickListener {
    TourListMapTypeMapListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onClick(View v) {
        tourList.applyMapMode("map");
        tourList.themeDialog.dismiss();
    }
}
