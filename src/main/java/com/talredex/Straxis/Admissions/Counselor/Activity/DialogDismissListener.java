/*
 * Dismisses the dialog when its button is pressed; RefineSearch uses it as the Ok action of its
 * no-schools dialog.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final RefineSearch screen;

    DialogDismissListener(RefineSearch screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
