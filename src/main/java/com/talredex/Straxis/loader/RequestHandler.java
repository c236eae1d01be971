/*
 * Handler that passes each message's what code, the HTTP status, to HttpRequestTask.onResult on
 * the Looper thread where start created it.
 */
package com.talredex.Straxis.loader;

import android.os.Handler;
import android.os.Message;

final class RequestHandler extends Handler {
	final HttpRequestTask owner;

	RequestHandler(HttpRequestTask task) {
		owner = task;
	}

	@Override
	public final void handleMessage(Message message) {
		owner.onResult(Integer.valueOf(message.what));
	}
}
