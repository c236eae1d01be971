/*
 * Receives the position fix for the check-in screen. A fix is stored on the activity, shown and
 * used to start the nearby search, a timeout shows dialog 0, and a cancel does nothing.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.location.Location;

import com.talredex.Straxis.location.LocationCallback;

final class CheckinLocationListener implements LocationCallback
{
	final FacebookCheckin checkin;

	CheckinLocationListener(FacebookCheckin checkin)
	{
		this.checkin = checkin;
	}

	@Override
	public void onCancelled(){

	}

	@Override
	public void onLocationFound(Location location)
	{
		checkin.latitude = location.getLatitude();
		checkin.longitude = location.getLongitude();
		checkin.showLocation(checkin.latitude, checkin.longitude);
		checkin.searchPlaces();
	}

	@Override
	public void onTimeout()
	{
		checkin.showDialog(0);
	}
}
