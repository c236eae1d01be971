/*
 * Keeps focus on the bottom bar of the search list: gaining focus sends it to the bar's default
 * target, and losing focus does the same only if the bottom bar already holds focus.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class CounselorSearchListFocusListener implements View.OnFocusChangeListener
{
    final CounselorSearchList list;
    
    CounselorSearchListFocusListener(final CounselorSearchList list) {
        this.list = list;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        if (b) {
            this.list.bottomBar.requestDefaultFocus();
            return;
        }
        if (this.list.bottomBar.hasFocus()) {
            this.list.bottomBar.requestDefaultFocus();
        }
    }
}
