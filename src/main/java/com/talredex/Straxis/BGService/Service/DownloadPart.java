/*
 * Reads one byte range of a download on its own thread. run skips the stream forward to offset,
 * then fills an array of end minus offset bytes until it is full or the stream ends. The owner
 * calls start2, polls isDone and then takes getData.
 */
package com.talredex.Straxis.BGService.Service;

import android.util.Log;

import java.io.InputStream;

final class DownloadPart implements Runnable {
	final ImageFeedDownloadService service;
	private byte[] data;
	private int progress;
	private InputStream stream;
	private int offset, end;
	private volatile boolean done;
	private int bufferSize;

	public DownloadPart(final ImageFeedDownloadService service, final InputStream stream, final int offset,
			final int end, final int bufferSize) {

		this.service = service;
		progress = 0;
		this.stream = stream;
		this.offset = offset;
		this.end = end;
		this.bufferSize = bufferSize;
		data = new byte[end - offset];
	}

	/**
	 * Returns how many of EstBytes were passed. When skip returns zero, one read moves forward a
	 * byte. End of stream or any exception stops early. For example, asking 1000 with skips of 600
	 * then 400 returns 1000.
	 */
	private int skipBytes(final int EstBytes) {
		int bytesSkip = 0;

		if (EstBytes <= 0) {
			return bytesSkip;
		}

		while (true) {
			try {
				long skipped = stream.skip(EstBytes - bytesSkip);
				if (skipped <= 0) {
					if (stream.read() == -1) {
						break;
					}
					skipped = 1;
				}
				bytesSkip = (int) (bytesSkip + skipped);

				if (bytesSkip == EstBytes) {
					break;
				}
			} catch (Exception e) {
				break;
			}
		}

		return bytesSkip;
	}

	public final void start2() {

		new Thread(this).start();

	}

	public final byte[] getData() {
		return data;
	}

	public final boolean isDone() {
		return done;
	}

	@Override
	public final void run() {

		int count, total = 0;
		byte[] byteBuffer;
		byteBuffer = new byte[bufferSize];

		try {
			Log.d("ImageFeedDownloadService", "In Downlad thread " + offset + "  endoff " + end);

			Log.d("ImageFeedDownloadService", "skipped" + skipBytes(offset));
			while ((count = stream.read(byteBuffer, 0, bufferSize)) != -1) {
				// With data length 500 and buffer 200, reads of 200, 200 and 200 reach 600, so
				// only the last 100 bytes are copied and reading stops.
				if (total + count >= data.length) {

					// partial read to get the exact size
					System.arraycopy(byteBuffer, 0, data, total, data.length - total);

					break;
				}
				System.arraycopy(byteBuffer, 0, data, total, count);
				total += count;
				progress = total * 100 / data.length;
			}
			// done is set on both the normal and the exception path, so the owner's polling loop
			// always sees the part finish.
			done = true;
		} catch (Exception e) {
			Log.e("ImageFeedDownloadService", "Exception", e);
			done = true;
		}

	}
}
