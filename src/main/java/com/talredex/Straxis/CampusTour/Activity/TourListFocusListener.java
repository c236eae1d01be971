/*
 * Changes the background of TourList's bottomPanel as the watched view gains or loses focus.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class TourListFocusListener implements View.OnFocusChangeListener {
    TourListFocusListener(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            tourList.bottomPanel.setBackgroundDrawable(tourList.getResources()
                    .getDrawable(DrawableIds.focusedBackground));
        } else {
            // On focus loss the default drawable is set and then the tabBackground color; the
            // color call comes last, so the color is what the panel ends up showing.
            tourList.bottomPanel.setBackgroundDrawable(tourList.getResources().getDrawable(DrawableIds.defaultBackground));
            tourList.bottomPanel.setBackgroundColor(tourList.getResources().getColor(ColorIds.tabBackground));
        }
    }
}
