package com.talredex.Straxis.CampusTour.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

final class MapBoundsCallback implements GoogleMap.OnMapLoadedCallback {
    MapBoundsCallback(TourMap parentActivity, LatLngBounds b) {
        this.tourMap = parentActivity;
        this.bounds = b;
    }

    final TourMap tourMap;
    final LatLngBounds bounds;

    @Override
    public final void onMapLoaded() {
        // The bounds go to newLatLngBounds with 100. Then null is passed to
        // setOnMapLoadedCallback, so this callback is dropped.
        tourMap.googleMap.a(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        tourMap.googleMap.setOnMapLoadedCallback(null);

    }
}
