/*
 * Closes the held CampusTour activity when a dialog button using this listener is clicked,
 * whatever the button index.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class CampusTourExitListener implements DialogInterface.OnClickListener {
    CampusTourExitListener(CampusTour parentActivity) {
        this.campusTour = parentActivity;
    }

    final CampusTour campusTour;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        campusTour.finish();
    }
}
