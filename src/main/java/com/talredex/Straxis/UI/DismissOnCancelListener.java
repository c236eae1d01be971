/*
 * Responds to a dialog being cancelled by dismissing it, keeping a reference to the UIActivity it
 * was built with.
 */
package com.talredex.Straxis.UI;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final UIActivity activity;

    DismissOnCancelListener(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        dialog.dismiss();
    }
}
