/*
 * Restyles TourMap's tourListButton on focus changes: it shows the focused drawable while focused,
 * and otherwise the default drawable.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class TourMapSearchFocusListener implements View.OnFocusChangeListener {
    TourMapSearchFocusListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            tourMap.tourListButton.setBackgroundDrawable(tourMap.getResources().getDrawable(DrawableIds.focusedBackground));
        } else {
            // setBackgroundColor runs last on focus loss, so the tabBackground color is what
            // finally shows rather than the default drawable.
            tourMap.tourListButton.setBackgroundDrawable(tourMap.getResources().getDrawable(DrawableIds.defaultBackground));
            tourMap.tourListButton.setBackgroundColor(tourMap.getResources().getColor(ColorIds.tabBackground));
        }
    }
}
