// Stand-in for Google Analytics v2's com.google.analytics.tracking.android.GoogleAnalytics, with a() still under its obfuscated name.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one tracker per tracking id. Nothing is sent anywhere: hits stay in the trackers.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
	private Tracker defaultTracker;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public synchronized Tracker getTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	/** Makes the tracker the default one. */
	public void setDefaultTracker(Tracker tracker) {
		defaultTracker = tracker;
	}

	/** Called once set-up is done; nothing to do here. */
	public void a() {
	}

	public Tracker getDefaultTracker() {
		return defaultTracker;
	}
}
