// Stand-in for Google Play services maps v2 CameraUpdate: a camera position or bounds with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
	private final CameraPosition cameraPosition;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
		this.cameraPosition = cameraPosition;
		this.bounds = bounds;
		this.padding = padding;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public LatLngBounds getBounds() {
		return bounds;
	}

	public int getPadding() {
		return padding;
	}
}
