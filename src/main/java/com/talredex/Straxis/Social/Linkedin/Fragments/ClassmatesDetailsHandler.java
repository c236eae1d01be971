/*
 * Ends the loading state and shows the scroll view for every message, then acts on the code: what
 * 0 shows the loaded profile, what 1 confirms a sent message, and any other code does nothing
 * more.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class ClassmatesDetailsHandler extends Handler {
    final ClassmatesDetailsFragment fragment;

    ClassmatesDetailsHandler(ClassmatesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.setLoading(false);
        fragment.scrollView.setVisibility(View.VISIBLE);
        if (message.what == 0) {
            ClassmatesDetailsFragment.showProfile(fragment);
        } else if (message.what == 1) {
            Toast.makeText(fragment.getActivity(), "Message Sent", Toast.LENGTH_LONG).show();
        }
    }
}
