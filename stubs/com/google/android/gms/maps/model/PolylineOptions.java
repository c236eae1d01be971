// Stand-in for Google Play services maps v2 PolylineOptions: the points of a line; b() and c() are style setters kept as flags.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();
	private boolean b;
	private boolean c;

	public PolylineOptions() {
	}

	public PolylineOptions add(LatLng... latLngs) {
		points.addAll(Arrays.asList(latLngs));
		return this;
	}

	public PolylineOptions b() {
		b = true;
		return this;
	}

	public PolylineOptions c() {
		c = true;
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
