package com.talredex.Straxis.CampusTour.Activity;

import com.google.android.gms.maps.model.LatLngBounds;

final class MapBoundsCallback implements com.google.android.gms.maps.h {
    MapBoundsCallback(TourMap parentActivity, LatLngBounds b) {
        this.tourMap = parentActivity;
        this.bounds = b;
    }

    final TourMap tourMap;
    final LatLngBounds bounds;

    @Override
    public final void a() {
        // The bounds go to b.a with 100. A null of type h, the same type this class implements, is
        // then passed to googleMap.a.
        tourMap.googleMap.a(com.google.android.gms.maps.b.a(bounds, 100));
        tourMap.googleMap.a((com.google.android.gms.maps.h) null);

    }
}
