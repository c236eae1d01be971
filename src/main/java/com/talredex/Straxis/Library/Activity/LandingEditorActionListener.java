/*
 * Lets the keyboard's search action on the landing search field start a search. Returning true
 * consumes that action, while any other action returns false so default handling continues.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LandingEditorActionListener implements TextView.OnEditorActionListener {
    final LibraryLanding landing;
    
    LandingEditorActionListener(LibraryLanding libraryLanding) {
        this.landing = libraryLanding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event) {
        // startSearch itself hides the keyboard and enforces the three-character minimum.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            landing.startSearch();
            return true;
        }
        return false;
    }
}
