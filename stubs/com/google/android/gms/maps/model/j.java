// Stand-in for Google Play services maps v2's obfuscated Marker: a = title, b = snippet, c = showInfoWindow.
package com.google.android.gms.maps.model;

public final class j {
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public j(MarkerOptions options) {
		this.options = options;
	}

	/** getTitle. */
	public String a() {
		return options.getTitle();
	}

	/** getSnippet. */
	public String b() {
		return options.getSnippet();
	}

	/** showInfoWindow. */
	public void c() {
		infoWindowShown = true;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public BitmapDescriptor getIcon() {
		return options.getIcon();
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
