/*
 * Builds a marker's info window from the mapInfoWindow layout, themed with infoWindowTheme, and
 * shows only the marker's title text.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	MarkerInfoWindowAdapter(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final View getInfoWindow(final Marker marker)
	{
		// A fresh view is inflated on every call. Unlike InfoWindowAdapter, this one leaves the
		// image view with whatever visibility the layout gives it.
		final View windowView =
				((LayoutInflater) new ContextThemeWrapper(owner.getApplicationContext(),
						ColorIds.infoWindowTheme).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.mapInfoWindow,
						null);
		((TextView) windowView.findViewById(ViewIds.infoWindowTitle)).setText(marker.getTitle());
		return windowView;
	}
}
