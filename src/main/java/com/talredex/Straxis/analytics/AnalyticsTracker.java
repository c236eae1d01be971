/*
 * Sends screen views and events to Google Analytics through one static Tracker. initialize must
 * set that tracker before trackView or trackEvent can send anything; until then both only log an
 * error. Every send is followed by an immediate dispatch. initialize also installs a Google
 * Analytics ExceptionReporter as the default uncaught-exception handler, once per process.
 */
package com.talredex.Straxis.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Wrapper around the Google Analytics tracker.
 */
public final class AnalyticsTracker {

	/**
	 * Static and shared by all instances; set only by initialize, and both static track methods
	 * check it for null.
	 */
	private static Tracker tracker = null;
	private static AnalyticsTracker instance = null;
	/**
	 * Static so that repeated initialize calls install the reporter only once; the handler it
	 * wraps is the default in place at that first call.
	 */
	private static Thread.UncaughtExceptionHandler exceptionHandler = null;
	private GoogleAnalytics gaTracker = null;
	private static final String LOGTAG = "AppGATracker";

	public AnalyticsTracker() {
		Log.d(LOGTAG, "Initializing..");
	}

	/**
	 * Singleton design pattern
	 * 
	 * @return
	 */
	public static AnalyticsTracker getInstance() {
		if (instance == null)
			instance = new AnalyticsTracker();

		return instance;
	}

	/**
	 * Track a page view.
	 * 
	 * @param screenName
	 */
	public static void trackView(String screenName) {

		if (tracker == null) {
			Log.e(LOGTAG, "Tracker Missing, Setup Tracker with GAAccountId");
		} else if (tracker != null) {

			Log.d(LOGTAG, "dispatching view " + screenName);
			tracker.sendView(screenName);
			// Dispatch is forced after every view.
			GAServiceManager.getInstance().dispatch();
		} else {
			Log.e(LOGTAG, "Tracker Missing!! Unable to dispatch");
		}
	}

	/**
	 * Track an event with a category, an action and a label.
	 * 
	 * @param clazz
	 * @param event
	 * @param eventLabel
	 */
	public static void trackEvent(String clazz, String event, String eventLabel) {

		if (tracker != null) {
			Log.d(LOGTAG, "dispatching event " + event + " label " + eventLabel);
			// The event value passed is always 0.
			tracker.sendEvent(clazz, event, eventLabel, 0L);
			GAServiceManager.getInstance().dispatch();
		} else {
			Log.e(LOGTAG, "Tracker Missing!! Unable to dispatch");
		}
	}

	public static void dispatch() {
		GAServiceManager.getInstance().dispatch();
	}

	/**
	 * Init the tracker with the given account id.
	 * 
	 * @param ctx
	 * @param accountId
	 */
	public final void initialize(Context ctx, String accountId) {
		// A null or empty accountId changes nothing, so tracker stays null and the track methods
		// only log.
		if (!TextUtils.isEmpty(accountId)) {
			gaTracker = GoogleAnalytics.getInstance(ctx.getApplicationContext());
			tracker = gaTracker.getTracker(accountId);
			tracker.a();
			if (gaTracker != null) {
				gaTracker.setDefaultTracker(tracker);
			}
			GAServiceManager.getInstance().d();
			gaTracker.a();

			if (exceptionHandler == null) {
				exceptionHandler = new ExceptionReporter(tracker,
						GAServiceManager.getInstance(),
						Thread.getDefaultUncaughtExceptionHandler(), ctx);
				// The previous default handler was passed to the reporter above before this
				// replaces it.
				Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
			}
		}
	}

}
