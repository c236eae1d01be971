// Stand-in for Google Play services maps v2's obfuscated GoogleMap.OnInfoWindowClickListener.
package com.google.android.gms.maps;

public interface i {
	void a(com.google.android.gms.maps.model.Marker marker);
}
