package com.talredex.Straxis.BGService.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.talredex.Straxis.BGService.Task.PrioritizedTask;

import java.util.concurrent.PriorityBlockingQueue;

public class BGService extends Service {
	private static BGServiceHandler handler;
	private Looper looper;
	/**
	 * Ordered by PrioritizedTask.compareTo, so the task with the lowest priority() value is taken
	 * first.
	 */
	static PriorityBlockingQueue<PrioritizedTask> pendingTasks = new PriorityBlockingQueue<PrioritizedTask>();

	/**
	 * Unless an equal one (by equals) is already waiting, starts the service and queues the task.
	 * The start can come before the add because the handler's take() blocks until a task arrives.
	 */
	public static void enqueue(final Context context, final PrioritizedTask task) {
		final Intent intent = new Intent();
		intent.setClass(context, BGService.class);
		if (!BGService.pendingTasks.contains(task)) {
			context.startService(intent);
			BGService.pendingTasks.add(task);
		}

	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		final HandlerThread thread = new HandlerThread("BGService");
		thread.start();

		looper = thread.getLooper();
		BGService.handler = new BGServiceHandler(this, looper);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		looper.quit();
		Log.d("BGService", "onDestroy");

	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		// Each start request lets the worker thread run exactly one queued task.
		BGService.handler.sendEmptyMessage(0);
	}

}
