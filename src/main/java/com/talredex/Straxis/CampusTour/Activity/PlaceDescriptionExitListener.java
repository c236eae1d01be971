/*
 * Dialog button listener that finishes the PlaceDescription activity it holds, for any button
 * index, without dismissing the dialog first.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.content.DialogInterface;

final class PlaceDescriptionExitListener implements DialogInterface.OnClickListener {
    PlaceDescriptionExitListener(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
    }

    final PlaceDescription placeDescription;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        placeDescription.finish();
    }
}
