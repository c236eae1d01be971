package com.talredex.Straxis.XCampusMap;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

/** The map screens of Campus Map and Campus Tour: the map a screen shows and the titles of its pins. */
public abstract class MapRun extends AppRun {
	/** The map of the screen's map fragment. */
	public static GoogleMap map(Activity activity) {
		return ((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(ViewIds.mapFragment)).getMap();
	}

	/** The titles of the map's pins, in the order they were put on it. */
	public static List<String> titles(GoogleMap map) {
		List<String> titles = new ArrayList<>();
		for (Marker marker : map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}
}
