/*
 * Ends the app's own process immediately when any dialog button is pressed, without finishing
 * activities or dismissing the dialog first.
 */
package com.talredex.Straxis.UI;

import android.content.DialogInterface;

final class KillProcessClickListener implements DialogInterface.OnClickListener {
    final UIActivity activity;

    KillProcessClickListener(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
