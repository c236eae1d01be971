package com.talredex.Straxis.Social.Facebook.Utils;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the worker's result message on the Looper thread it was created on.
 */
final class TaskHandler extends Handler {
	/*
	 * Owning task
	 */
	final AsyncRequestTask owner;

	/**
	 * Utility constructor that allows us to access to the owner
	 */
	TaskHandler(AsyncRequestTask _owner) {
		// Created with default parameters, so it is bound to the
		// looper of the thread that creates it
		super();
		owner = _owner;
	}

	@Override
	public void handleMessage(Message m) {
		// m.what holds the responseCode set by performRequest. It is boxed to Integer here.
		owner.deliverResult(m.what);
	}
}
