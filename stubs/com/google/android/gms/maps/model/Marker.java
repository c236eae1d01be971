// Stand-in for Google Play services maps v2 Marker: the options it was added with, its position as moved, and whether its info window was shown.
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public void setPosition(LatLng position) {
		options.position(position);
	}

	public BitmapDescriptor getIcon() {
		return options.getIcon();
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
