/*
 * Dialog button listener for the GPS dialog's Close button: it dismisses the dialog and leaves
 * WelcomeTour running.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class WelcomeTourDismissListener implements DialogInterface.OnClickListener {
    WelcomeTourDismissListener(WelcomeTour parentActivity) {
        this.welcomeTour = parentActivity;
    }

    final WelcomeTour welcomeTour;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
