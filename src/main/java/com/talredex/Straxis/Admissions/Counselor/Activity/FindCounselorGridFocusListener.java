/*
 * Installed on the grid by the handler; when the grid gains focus, focus moves to the default
 * target of the find counselor screen's bottom bar.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class FindCounselorGridFocusListener implements View.OnFocusChangeListener
{
    final FindCounselorHandler handler;
    
    FindCounselorGridFocusListener(final FindCounselorHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        if (b) {
            this.handler.counselor.bottomBar.requestDefaultFocus();
        }
    }
}
