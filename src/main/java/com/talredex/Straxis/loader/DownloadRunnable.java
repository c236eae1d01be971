/*
 * Background job of a DownloadTask: it runs the owner's stored tasks and then, unless the executor
 * was shut down, posts 502 if owner.failed is set, or 200 when only a single task was queued.
 */
package com.talredex.Straxis.loader;

import android.util.Log;

final class DownloadRunnable implements Runnable {
	final DownloadTask owner;

	DownloadRunnable(DownloadTask task) {
		owner = task;
	}

	@Override
	public final void run() {
		owner.runTasks(owner.tasks);
		if (!owner.executor.isShutdown()) {
			if (owner.failed) {
				owner.handler.sendEmptyMessage(502);
				Log.d("DownloadOrRetreiveTask",
						"downloadTask: SC_BAD_GATEWAY, post to ui thread");
			} else if (!owner.hasMultipleTasks) {
				owner.handler.sendEmptyMessage(200);
				Log.d("DownloadOrRetreiveTask", "task finished post to ui thread");
			}
		}
	}
}
