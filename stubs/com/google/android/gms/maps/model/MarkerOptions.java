// Stand-in for Google Play services maps v2 MarkerOptions: position, icon, title and snippet.
package com.google.android.gms.maps.model;

/**
 * Holds only these four settings, while Play services' MarkerOptions also carries anchor, alpha,
 * draggable and more.
 */
public final class MarkerOptions {
	private LatLng position;
	private BitmapDescriptor icon;
	private String title;
	private String snippet;

	public MarkerOptions() {
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
