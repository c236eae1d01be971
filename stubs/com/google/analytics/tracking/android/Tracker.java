// Stand-in for Google Analytics v2's com.google.analytics.tracking.android.Tracker, with a() still under its obfuscated name.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the views and events sent to one tracking id; they are logged and kept, not uploaded.
 */
public class Tracker {
	private final String trackingId;
	private final List<String> hits = new ArrayList<String>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public String getTrackingId() {
		return trackingId;
	}

	/** Sends a screen view. */
	public synchronized void sendView(String screenName) {
		hits.add("view:" + screenName);
		Log.d("GAStandIn", trackingId + " view " + screenName);
	}

	/** Starts the tracker's session; nothing to do here. */
	public void a() {
	}

	public synchronized void sendEvent(String category, String action, String label, Long value) {
		hits.add("event:" + category + "/" + action + "/" + label + "/" + value);
		Log.d("GAStandIn", trackingId + " event " + category + "/" + action + "/" + label);
	}

	public synchronized List<String> getHits() {
		return new ArrayList<String>(hits);
	}
}
