package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class FindCounselorEditorListener implements TextView.OnEditorActionListener
{
    final FindCounselor counselor;
    
    FindCounselorEditorListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    /**
     * Only the IME search action triggers a search and consumes the event. Other actions return
     * false.
     */
    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // 3 is the IME search action
        if (n == 3) {
            FindCounselor.searchByZip(this.counselor);
            return true;
        }
        return false;
    }
}
