/*
 * Supplies the target size for the counselor search list: fixed sizes on tall and short screens,
 * otherwise a base size multiplied by the app's UI scale.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class CounselorSearchListSizeProvider implements TargetSize
{
    final CounselorSearchList list;
    
    CounselorSearchListSizeProvider(final CounselorSearchList list) {
        this.list = list;
    }
    
    @Override
    public final int getHeight() {
        // The tall screen flag is tested first, so it wins if both flags are set.
        if (ApplicationController.isTallScreen) {
            return 98;
        }
        if (ApplicationController.isShortScreen) {
            return 49;
        }
        // The cast truncates: with a uiScale of 1.5, 65 becomes 97.5 and then 97.
        return (int)(65.0f * ApplicationController.uiScale);
    }
    
    @Override
    public final int getWidth() {
        if (ApplicationController.isTallScreen) {
            return 75;
        }
        if (ApplicationController.isShortScreen) {
            return 38;
        }
        return (int)(50.0f * ApplicationController.uiScale);
    }
    
    @Override
    public final boolean isScaled() {
        return false;
    }
}
