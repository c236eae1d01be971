/*
 * Hides the soft keyboard on the refine search screen each time the watched view gains or loses
 * focus, using the zip field's window token.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RefineSearchFocusListener implements View.OnFocusChangeListener
{
    final RefineSearch search;
    
    RefineSearchFocusListener(final RefineSearch search) {
        this.search = search;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        ((InputMethodManager)this.search.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.search.zipField.getWindowToken(), 0);
    }
}
