/*
 * Runs the refine search when the keyboard's search action fires in the zip field. It returns true
 * to mark the action as consumed; for any other action it returns false so default handling
 * continues.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class RefineSearchEditorListener implements TextView.OnEditorActionListener {

    final RefineSearch screen;

    RefineSearchEditorListener(RefineSearch argScreen) {
        this.screen = argScreen;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent action) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            screen.runSearch();
            result = true;
        }
        return result;
    }
}
