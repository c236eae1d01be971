/*
 * Calls doInBackground on the executor thread, then posts statusCode unless the executor has been
 * shut down, which happens after a cancel.
 */
package com.talredex.Straxis.loader;

final class RequestRunnable implements Runnable {
	final HttpRequestTask owner;

	RequestRunnable(HttpRequestTask task) {
		owner = task;
	}

	@Override
	public final void run() {
		owner.doInBackground();
		if (!owner.executor.isShutdown()) {
			owner.handler.sendEmptyMessage(owner.statusCode);
		}
	}
}
