/*
 * The landing screen's search button starts a search and then sends a tracking event.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;

final class LandingSearchClickListener implements View.OnClickListener {
    final LibraryLanding landing;
    
    LandingSearchClickListener(LibraryLanding libraryLanding) {
        this.landing = libraryLanding;
    }

    @Override
    public final void onClick(View v) {
        landing.startSearch();
        // The event is sent even when startSearch rejects a query that is too short.
        landing.trackEvent("Library","Library searched","Search");
    }
}
