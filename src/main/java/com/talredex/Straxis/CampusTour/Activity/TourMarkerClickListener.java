/*
 * Opens a tour place when a marker's info window is tapped. The snippet holds the place number,
 * and the current-location marker is ignored.
 */
package com.talredex.Straxis.CampusTour.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class TourMarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
    TourMarkerClickListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void onInfoWindowClick(Marker marker) {
        String markerId = marker.getSnippet();
        // Any other snippet must parse as an int, or parseInt throws.
        if(!markerId.equalsIgnoreCase("currentlocation"))
            tourMap.onPlaceTapped(Integer.parseInt(markerId));

    }
}
