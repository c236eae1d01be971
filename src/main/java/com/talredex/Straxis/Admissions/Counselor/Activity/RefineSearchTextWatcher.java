/*
 * Reloads schools after every edit of the watched text, passing an empty state code and the full
 * new text, so each keystroke starts a load with no state code.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RefineSearchTextWatcher implements TextWatcher
{
    final RefineSearch search;
    
    RefineSearchTextWatcher(final RefineSearch search) {
        this.search = search;
    }
    
    public final void afterTextChanged(final Editable editable) {
        RefineSearch.loadSchools(this.search, "", editable.toString());
    }
    
    /**
     * Only the after-change callback does any work; the other two are required by the interface.
     */
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
