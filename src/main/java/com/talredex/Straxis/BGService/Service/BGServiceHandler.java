package com.talredex.Straxis.BGService.Service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talredex.Straxis.BGService.Task.PrioritizedTask;

/**
 * Runs on the BGService HandlerThread. Each message takes one task, runs it and may stop the
 * service.
 */
final class BGServiceHandler extends Handler {
	final BGService service;

	public BGServiceHandler(final BGService service, final Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(final Message msg) {

		try {
			// Blocks this thread until a task is queued, which covers a start message that arrives
			// before enqueue adds its task.
			final PrioritizedTask task = BGService.pendingTasks.take();

			task.execute(service);

			// We call this after running the task, so that if the task
			// enqueued more tasks, we wouldn't prematurely kill the service.
			if (BGService.pendingTasks.isEmpty()) {
				service.stopSelf();
			}

		} catch (final InterruptedException e) {
			// interrupted while waiting for a task
		}
	}
}
