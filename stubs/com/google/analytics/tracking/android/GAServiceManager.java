// Stand-in for Google Analytics v2's com.google.analytics.tracking.android.GAServiceManager, with d() still under its obfuscated name.
package com.google.analytics.tracking.android;

/**
 * Dispatches the stored hits. With no analytics service there is nothing to upload to.
 */
public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();

	private GAServiceManager() {
	}

	public static GAServiceManager getInstance() {
		return instance;
	}

	/** Dispatches the hits now. */
	public void dispatch() {
	}

	/** Called once the tracker is set up; nothing to do here. */
	public void d() {
	}
}
