// Stand-in for Google Play services maps v2 BitmapDescriptorFactory (a = fromBitmap).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId);
	}

	/** fromBitmap. */
	public static BitmapDescriptor a(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0);
	}
}
