/*
 * Checks a device location against the selected campus and places markers on the owner's map. run
 * measures the distance from the campus centre, and beyond 16090 metres it shows dialog 2.
 * Otherwise, mapMode 0 adds a user pin, and mapMode 1 adds the user and building pins and fits
 * both in view. Any other mode within range does nothing.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talredex.Straxis.DrawableIds;

final class UserLocationChecker implements Runnable
{
	final Location location;

	UserLocationChecker(CampusMap owner,
			Location location)
	{
		this.owner = owner;
		this.location = location;
	}

	final CampusMap owner;

	@Override
	public void run()
	{
		try
		{
			float radius[] = new float[1];

			// Campus coordinates are stored as strings and parsed here; distanceBetween writes the
			// distance in metres into radius[0]. Example: 20000 metres shows the dialog, while 500
			// metres with mapMode 0 adds one pin.
			Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double
					.parseDouble(owner.selectedCampus.getCenterLatitude()), Double.parseDouble(owner.selectedCampus
					.getCenterLongitude()), radius);

			if (radius[0] > 16090.0f)
			{
				owner.showDialog(2);
			}
			else if (owner.mapMode == 0)
			{
				final LatLng geoPoint =
						new LatLng(location.getLatitude(), location.getLongitude());

				owner.googleMap.addMarker(new MarkerOptions().position(geoPoint).icon(BitmapDescriptorFactory.fromResource(DrawableIds.userLocationPin)));
			}
			else if (owner.mapMode == 1)
			{
				final LatLng geoPoint =
						new LatLng(location.getLatitude(), location.getLongitude());

				owner.getResources().getDrawable(DrawableIds.userLocationPin);
				owner.googleMap.addMarker(new MarkerOptions().position(geoPoint).icon(BitmapDescriptorFactory.fromResource(DrawableIds.userLocationPin)));

				final LatLng locationPoint =
						new LatLng(Double.parseDouble(owner.selectedBuilding.getLatitude()),
								Double.parseDouble(owner.selectedBuilding.getLongitude()));

				// mapMode 1 needs selectedBuilding to be set; its pin comes from
				// owner.createMarker with the buildingPin drawable. The bounds then passed to
				// googleMap.b hold both points with zero padding.
				owner.googleMap.addMarker(owner.createMarker(locationPoint, owner.selectedBuilding.getName(), DrawableIds.buildingPin));

				// The builder orders the corners, whichever point lies further north or east
				owner.googleMap.b(CameraUpdateFactory.newLatLngBounds(
						new LatLngBounds.Builder()
								.include(new LatLng(locationPoint.latitude, locationPoint.longitude))
								.include(new LatLng(geoPoint.latitude, geoPoint.longitude))
								.build(), 0));
			}
		}
		catch (Exception e)
		{
			// Any failure, such as an unparsable coordinate or a null campus or building, lands
			// here and ends run; markers already added stay on the map.
			e.printStackTrace();
		}
	}
}
