/*
 * Handles the search action from the keyboard on the counselor search list: it hides the soft
 * keyboard for the search input's window, then runs the list's search.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class CounselorSearchListEditorListener implements TextView.OnEditorActionListener
{
    final CounselorSearchList list;
    
    CounselorSearchListEditorListener(final CounselorSearchList list) {
        this.list = list;
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        if (n == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager)this.list.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.list.searchInput.getWindowToken(), 0);
            this.list.performSearch();
            // Returning true marks the action as consumed; any other action id returns false, so
            // the editor's default handling still runs.
            return true;
        }
        return false;
    }
}
