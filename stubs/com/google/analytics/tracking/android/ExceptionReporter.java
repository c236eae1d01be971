// Stand-in for Google Analytics v2's com.google.analytics.tracking.android.ExceptionReporter.
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * An uncaught-exception handler that records the crash with the tracker and then hands the
 * exception on to the handler it wraps.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
	private final Tracker tracker;
	private final Thread.UncaughtExceptionHandler original;

	public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
			Thread.UncaughtExceptionHandler original, Context context) {
		this.tracker = tracker;
		this.original = original;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (tracker != null) {
			tracker.sendEvent("Exception", thread.getName(), String.valueOf(throwable), 0L);
		}
		if (original != null) {
			original.uncaughtException(thread, throwable);
		}
	}
}
