// Stand-in for Google Play services maps v2's obfuscated GoogleMap.InfoWindowAdapter.
package com.google.android.gms.maps;

import android.view.View;

public interface g {
	View a(com.google.android.gms.maps.model.Marker marker);
}
