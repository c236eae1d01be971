/*
 * Target size for the find counselor screen: fixed sizes on tall and short screens, and otherwise
 * fixed defaults of 65 high and 50 wide.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class FindCounselorSizeProvider implements TargetSize
{
    final FindCounselor counselor;
    
    FindCounselorSizeProvider(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final int getHeight() {
        // The tall flag is checked before the short one, so it wins if both are set.
        if (ApplicationController.isTallScreen) {
            return 98;
        }
        if (ApplicationController.isShortScreen) {
            return 49;
        }
        // Unlike the search list provider, this default is not multiplied by uiScale, so it stays
        // 65 at any scale.
        return (int)65.0f;
    }
    
    @Override
    public final int getWidth() {
        if (ApplicationController.isTallScreen) {
            return 75;
        }
        if (ApplicationController.isShortScreen) {
            return 38;
        }
        return (int)50.0f;
    }
    
    @Override
    public final boolean isScaled() {
        return false;
    }
}
