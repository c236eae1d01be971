/*
 * Gives the welcome image a 300 by 180 target multiplied by ApplicationController.uiScale;
 * isScaled returns false.
 */
package com.talredex.Straxis.CampusTour.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class WelcomeTourImageSize implements TargetSize {
    WelcomeTourImageSize(WelcomeTour parentActivity) {
        this.welcomeTour = parentActivity;
    }

    final WelcomeTour welcomeTour;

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
        // At uiScale 2.0 the image is sized 600 by 360; any fraction is truncated by the cast.
        return (int ) (300.0F * ApplicationController.uiScale );
    }
}
