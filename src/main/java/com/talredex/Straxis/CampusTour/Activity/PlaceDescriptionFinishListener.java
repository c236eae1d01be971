/*
 * View click listener that finishes the held PlaceDescription activity, whichever view was
 * clicked; it is the view counterpart of PlaceDescriptionExitListener.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.view.View;

final class PlaceDescriptionFinishListener implements View.OnClickListener {
    PlaceDescriptionFinishListener(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
    }

    final PlaceDescription placeDescription;

    @Override
    public final void onClick(View view) {
        placeDescription.finish();
    }
}
