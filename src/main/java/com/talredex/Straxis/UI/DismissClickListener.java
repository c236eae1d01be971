/*
 * Dismisses the dialog on any button press, whichever button index arrives, and keeps the
 * UIActivity given at construction.
 */
package com.talredex.Straxis.UI;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final UIActivity activity;

    DismissClickListener(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
