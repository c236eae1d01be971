/*
 * Handler that forwards each message's what code to DownloadTask.onProgress, on the Looper of the
 * thread that created it.
 */
package com.talredex.Straxis.loader;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
	final DownloadTask owner;

	DownloadHandler(DownloadTask task) {
		owner = task;
	}

	@Override
	public final void handleMessage(Message message) {
		owner.onProgress(Integer.valueOf(message.what));
	}
}
