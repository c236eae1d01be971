/*
 * Reports how a location request ends: fix found, timeout or cancellation.
 */
package com.talredex.Straxis.location;

import android.location.Location;

public interface LocationCallback {
	public void onLocationFound(Location loc);
	public void onTimeout();
	public void onCancelled();
}
