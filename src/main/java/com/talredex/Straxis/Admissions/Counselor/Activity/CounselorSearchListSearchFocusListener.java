/*
 * Whenever the watched view on the search list screen gains focus, focus is passed on to the
 * bottom bar's default target; losing focus is ignored.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class CounselorSearchListSearchFocusListener implements View.OnFocusChangeListener
{
    final CounselorSearchList list;
    
    CounselorSearchListSearchFocusListener(final CounselorSearchList list) {
        this.list = list;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        if (b) {
            this.list.bottomBar.requestDefaultFocus();
        }
    }
}
