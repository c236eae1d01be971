/*
 * Reports a 300 by 180 target for PlaceDescription images, scaled by
 * ApplicationController.uiScale, with isScaled always false.
 */
package com.talredex.Straxis.CampusTour.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class PlaceDescriptionImageSize implements TargetSize {
    PlaceDescriptionImageSize(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
    }

    final PlaceDescription placeDescription;

    @Override
    public final boolean isScaled() {
        return false;
    }

    @Override
    public final int getHeight() {
        return (int ) (180.0F * ApplicationController.uiScale );
    }

    @Override
    public final int getWidth() {
        // For uiScale 0.75 this returns 225 and getHeight returns 135; the int cast drops any
        // fraction.
        return (int ) (300.0F * ApplicationController.uiScale );
    }
}
