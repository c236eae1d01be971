/*
 * Target size handed to TourList's image loading: isScaled is always true and both sides are
 * computed the same way from the current uiScale, so the target is always square.
 */
package com.talredex.Straxis.CampusTour.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class TourListImageOptions implements TargetSize {
    TourListImageOptions(TourList parentActivity) {
        this.tourList = parentActivity;
    }

    final TourList tourList;

    @Override
    public final boolean isScaled() {
        return true;
    }

    @Override
    public final int getHeight() {
        // Row thumbnails fit in 80x80, scaled by uiScale and truncated.
        return (int ) (80.0F * ApplicationController.uiScale );
    }

    @Override
    public final int getWidth() {
        // With uiScale 1.5 this is 120; with 1.33 it is 106.4, cut to 106.
        return (int ) (80.0F * ApplicationController.uiScale );
    }
}
