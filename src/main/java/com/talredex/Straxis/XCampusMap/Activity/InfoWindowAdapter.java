/*
 * Builds the info window for map markers from the mapInfoWindow layout, showing the marker's title
 * with the image view hidden.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

final class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	InfoWindowAdapter(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final View getInfoWindow(final Marker marker)
	{
		// A fresh view is inflated on every call through a ContextThemeWrapper, so the layout is
		// styled with infoWindowTheme rather than the application context's own theme.
		final View windowView =
				((LayoutInflater) new ContextThemeWrapper(owner.getApplicationContext(),
						ColorIds.infoWindowTheme).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.mapInfoWindow,
						null);
		((TextView) windowView.findViewById(ViewIds.infoWindowTitle)).setText(marker.getTitle());
		final ImageView bubbleImage = (ImageView) windowView.findViewById(ViewIds.infoWindowImage);
		// GONE, unlike INVISIBLE, also removes the image's space from the layout.
		bubbleImage.setVisibility(View.GONE);
		return windowView;
	}
}
