/*
 * Builds the custom info window for each TourMap marker by inflating the mapInfoWindow layout
 * under a themed context, then fills in the marker title and an icon.
 */
package com.talredex.Straxis.CampusTour.Activity;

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

final class TourInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    TourInfoWindowAdapter(TourMap parentActivity) {
        this.tourMap = parentActivity;
    }

    final TourMap tourMap;

    @Override
    public final View getInfoWindow(Marker marker) {

        // Wrapping the application context with infoWindowTheme makes the inflated views take that
        // theme's styles.
        Context tempContext = new ContextThemeWrapper(tourMap.getApplicationContext(), ColorIds.infoWindowTheme);
        LayoutInflater infalInflater = (LayoutInflater) tempContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mapInfoWidow = infalInflater.inflate(LayoutIds.mapInfoWindow, null);

        TextView locationAddress = (TextView)mapInfoWidow.findViewById(ViewIds.infoWindowTitle );
        locationAddress.setText(marker.getTitle());

        ImageView image = (ImageView)mapInfoWidow.findViewById(ViewIds.infoWindowIcon );
        // A marker whose snippet is "currentlocation", in any case, gets no icon, and every other
        // marker shows it. The snippet must not be null here.
        if(marker.getSnippet().equalsIgnoreCase("currentlocation")) {
            image.setVisibility(View.GONE );
        } else {
            image.setVisibility(View.VISIBLE );
        }

        return mapInfoWidow;
    }
}
