package com.talredex.Straxis.Common.Resource;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told by the media scanner when one of the deleted resource files has been rescanned, so the
 * gallery has dropped it.
 */
final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	final ResourceDownloader downloader;

	ScanCompletedListener(ResourceDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		Log.d("ResDownloader", "scanned " + path);
	}
}
