/*
 * Focus handler that restyles TourMap's mapTypeButton, whichever view it is attached to: gaining
 * focus sets the focused drawable, while losing it sets the default drawable and then the tab
 * background colour.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class TourMapFocusListener implements View.OnFocusChangeListener {
    TourMapFocusListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // When the view gains focus, mapTypeButton shows the focused background.
            tourMap.mapTypeButton.setBackgroundDrawable(tourMap.getResources().getDrawable(DrawableIds.focusedBackground));
        } else {
            tourMap.mapTypeButton.setBackgroundDrawable(tourMap.getResources().getDrawable(DrawableIds.defaultBackground));
            // This call runs last, so the colour is what the button keeps after losing focus.
            tourMap.mapTypeButton.setBackgroundColor(tourMap.getResources().getColor(ColorIds.tabBackground));
        }
    }
}
