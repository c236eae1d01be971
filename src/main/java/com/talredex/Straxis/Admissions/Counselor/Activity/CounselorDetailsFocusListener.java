/*
 * Moves focus on the counselor details screen: whenever the watched view gains focus, the bottom
 * bar is asked to take its default focus instead, and losing focus does nothing.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class CounselorDetailsFocusListener implements View.OnFocusChangeListener
{
    final CounselorDetails details;
    
    CounselorDetailsFocusListener(final CounselorDetails details) {
        this.details = details;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        if (b) {
            this.details.bottomBar.requestDefaultFocus();
        }
    }
}
