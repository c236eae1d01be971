package com.talredex.Straxis.CampusTour.Activity;

final class TourMarkerClickListener implements com.google.android.gms.maps.i {
    TourMarkerClickListener(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void a(com.google.android.gms.maps.model.j marker) {
        String markerId = marker.b();
        // The comparison ignores case. Every other marker id must be a decimal integer, or
        // parseInt throws.
        if(!markerId.equalsIgnoreCase("currentlocation"))
            tourMap.onPlaceTapped(Integer.parseInt(markerId));

    }
}
