/*
 * Dialog button listener that finishes the CampusTour activity it was built with; the dialog and
 * the button index are ignored.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class CampusTourCloseListener implements DialogInterface.OnClickListener {
    CampusTourCloseListener(CampusTour parentActivity) {
        this.campusTour = parentActivity;
    }

    final CampusTour campusTour;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        campusTour.finish();
    }
}
