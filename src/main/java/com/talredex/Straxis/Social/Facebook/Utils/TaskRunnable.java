package com.talredex.Straxis.Social.Facebook.Utils;

/**
 * Executor body: performs the request synchronously, then posts the status code to the owner's
 * handler.
 */
final class TaskRunnable implements Runnable {
	/*
	 * Owning task
	 */
	final AsyncRequestTask owner;

	/*
	 * Constructor that populates the owner
	 */
	TaskRunnable(AsyncRequestTask _owner) {
		owner = _owner;
	}

	/*
	 * The runnable would be executed in a new thread
	 * We have access to the owner to do internal job
	 */
	@Override
	public void run() {
		// Blocks until every attempt finishes, including retries, before the result is posted.
		owner.performRequest();

		// we need to make sure that we have the executor still around
		// otherwise there is nothing to pass the result to
		if (!owner.executor.isShutdown()) {
			/*
			 * Send a message with the response code
			 *
			 * The handlers handleMessage method is called with the already
			 * constructed message object
			 */
			owner.handler.sendEmptyMessage(owner.responseCode);
		}
	}
}
