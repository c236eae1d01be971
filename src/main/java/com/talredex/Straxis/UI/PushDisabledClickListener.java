/*
 * Handles a push dialog's confirm button by turning push off, saving that choice and the checkbox
 * state, then mirroring both on the activity.
 */
package com.talredex.Straxis.UI;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class PushDisabledClickListener implements DialogInterface.OnClickListener {
    final UIActivity activity;
    final CheckBox checkBox;

    PushDisabledClickListener(final UIActivity activity, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        // Keys and values pair by index: push disabled, and the checkbox stored as the forget
        // flag.
        activity.savePrefBooleans("u360prefs",
                new String[]{ "isPushEnabled", "isPushSetToForget" },
                new boolean[]{ false, checkBox.isChecked() });

        activity.pushEnabled = false;
        activity.pushForgotten = checkBox.isChecked();
    }
}
