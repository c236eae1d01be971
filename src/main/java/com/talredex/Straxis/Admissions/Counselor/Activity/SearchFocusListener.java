/*
 * Passes focus to the bottom bar's default target: it calls requestDefaultFocus when the view
 * gains focus, and when it loses focus to the bar itself.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

    final RefineSearch screen;

    SearchFocusListener(RefineSearch argActivity) {
        this.screen = argActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (screen.bottomBar.hasFocus()) {
                screen.bottomBar.requestDefaultFocus();
            }
        } else {
            screen.bottomBar.requestDefaultFocus();
        }
    }
}
