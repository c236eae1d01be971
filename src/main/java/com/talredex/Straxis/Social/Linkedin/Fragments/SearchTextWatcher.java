/*
 * Filters the loaded job list as the search text changes, doing all its work in onTextChanged.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final JobFragment fragment;

    private SearchTextWatcher(JobFragment fragment) {
        this.fragment = fragment;
    }

    SearchTextWatcher(JobFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int from, int length, int delta) {
        // Blank text such as "   ", whose trimmed length is 0, clears the filter instead. So does
        // any text typed before an adapter exists.
        if (charSequence.length() > 0 && charSequence.toString().trim().length() > 0 && fragment.adapter != null) {
            fragment.filterJobs(charSequence.toString());
        } else {
            fragment.clearFilter();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
