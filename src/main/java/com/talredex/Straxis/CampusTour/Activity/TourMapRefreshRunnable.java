/*
 * Runnable that makes TourMap show all of its markers again each time it runs.
 */
package com.talredex.Straxis.CampusTour.Activity;

final class TourMapRefreshRunnable implements Runnable {
    TourMapRefreshRunnable(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final void run() {
        tourMap.showAllMarkers();
    }
}
