// Stand-in for Google Play services maps v2's obfuscated GoogleMap.OnMapLoadedCallback.
package com.google.android.gms.maps;

public interface h {
	void a();
}
