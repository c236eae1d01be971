/*
 * Runs a zip search on the find counselor screen when the keyboard's search action fires; it
 * returns true to consume that action, and other actions return false so default editor behaviour
 * is kept.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class FindCounselorEditorListener implements TextView.OnEditorActionListener
{
    final FindCounselor counselor;
    
    FindCounselorEditorListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        if (n == EditorInfo.IME_ACTION_SEARCH) {
            FindCounselor.searchByZip(this.counselor);
            return true;
        }
        return false;
    }
}
