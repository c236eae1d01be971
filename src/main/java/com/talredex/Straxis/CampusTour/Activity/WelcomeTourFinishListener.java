/*
 * Finishes WelcomeTour from a dialog button; the load error dialog's Ok button uses it, so a
 * failed feed load closes the screen.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class WelcomeTourFinishListener implements DialogInterface.OnClickListener {
    WelcomeTourFinishListener(WelcomeTour parentActivity) {
        this.welcomeTour = parentActivity;
    }

    final WelcomeTour welcomeTour;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        welcomeTour.finish();
    }
}
