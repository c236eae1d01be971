/*
 * Opens the campus map activity on the schedule details screen's current place, passing its
 * latitude, longitude and name as extras with map mode 1.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.XCampusMap.Activity.CampusMap;

final class CampusMapListener implements View.OnClickListener {
    final FaithScheduleDetails details;

    CampusMapListener(FaithScheduleDetails faithscheduledetails)
    {
        details = faithscheduledetails;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(details, CampusMap.class);
        intent.putExtra("MapMode", 1);
        intent.putExtra("Latitude", details.place.getLatitude());
        intent.putExtra("Longitude", details.place.getLongitude());
        intent.putExtra("LocationName", details.place.getName());
        // The place is read at click time, so the map gets whatever details.place holds at that
        // moment.
        details.startActivityForResult(intent, 0);
    }
}
