// Stand-in for Google Play services maps v2's obfuscated CameraUpdateFactory (b.a = newLatLngBounds).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class b {
	private b() {
	}

	public static CameraUpdate a(LatLngBounds bounds, int padding) {
		return CameraUpdateFactory.newLatLngBounds(bounds, padding);
	}
}
