/*
 * Invalidates the BottomBar's view whenever a watched view gains or loses focus, so it redraws for
 * either state.
 */
package com.talredex.Straxis.UI;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final BottomBar chant;

    FocusChangeListener(final BottomBar chant) {
        this.chant = chant;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
       chant.invalidateView();
    }
}
