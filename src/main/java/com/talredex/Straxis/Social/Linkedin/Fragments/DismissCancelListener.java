/*
 * Dismisses a dialog when it is cancelled, for example by the back key, and does nothing else.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.DialogInterface;

final class DismissCancelListener implements DialogInterface.OnCancelListener {
    final ClassmatesDetailsFragment fragment;

    DismissCancelListener(ClassmatesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
