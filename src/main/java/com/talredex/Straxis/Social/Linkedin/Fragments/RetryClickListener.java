/*
 * Reruns the job search through fragment.submitSearch on each tap of the view it is attached to.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final JobFragment fragment;

    RetryClickListener(JobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.submitSearch();
    }
}
