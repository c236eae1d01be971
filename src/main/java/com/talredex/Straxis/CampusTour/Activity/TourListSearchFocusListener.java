/*
 * Restyles TourList's mapModeButton as focus moves: it shows the focused drawable while focus is
 * held, and otherwise a default drawable.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class TourListSearchFocusListener implements View.OnFocusChangeListener {
    TourListSearchFocusListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            tourList.mapModeButton.setBackgroundDrawable(tourList.getResources().getDrawable(DrawableIds.focusedBackground));
        } else {
            // The tabSelected color is set after the default drawable, so on focus loss the button
            // ends up showing that color.
            tourList.mapModeButton.setBackgroundDrawable(tourList.getResources().getDrawable(DrawableIds.defaultBackground));
            tourList.mapModeButton.setBackgroundColor(tourList.getResources().getColor(ColorIds.tabSelected));
        }
    }
}
