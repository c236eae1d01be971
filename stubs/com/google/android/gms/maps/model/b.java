// Stand-in for Google Play services maps v2's obfuscated BitmapDescriptorFactory (b.a = fromBitmap).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b {
	private b() {
	}

	public static BitmapDescriptor a(Bitmap bitmap) {
		return BitmapDescriptorFactory.a(bitmap);
	}
}
