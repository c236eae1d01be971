/*
 * Downloads a zip named in the start intent and extracts it. onHandleIntent reads the URL, file
 * path, buffer size and extract path from the intent. downloadFile fetches the file as two halves
 * on separate threads and writes them out in order. Only a download that returns true is handed to
 * Unzipper, failures are logged, and the service stops itself either way.
 */
package com.talredex.Straxis.BGService.Service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talredex.Straxis.Utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageFeedDownloadService extends IntentService {

	public ImageFeedDownloadService() {
		super(ImageFeedDownloadService.class.getName());

	}

	private boolean downloadFile(String downloadURL, String downloadPath, int bufferSpeed) {

		FileOutputStream fileOutput = null;
		BufferedInputStream inputStream = null;
		try {

			URL url = new URL(downloadURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			Log.d("ImageFeedDownloadService", "connect to url " + url);
			int len = urlConnection.getContentLength();

			int bufferlen;

			// A buffer size of zero or less becomes 8192, and one larger than the content length
			// shrinks to it, so the default 15360 with a 10000-byte file gives 10000.
			if (bufferSpeed <= 0) {
				bufferSpeed = 8192;
			} else if (bufferSpeed > len) {
				bufferSpeed = len;
			}

			byte[] data;
			data = new byte[bufferSpeed];

			bufferlen = data.length;

			Log.d("ImageFeedDownloadService", "buffer speed " + data.length);

			fileOutput = new FileOutputStream(downloadPath);
			inputStream = new BufferedInputStream((InputStream) url.getContent(), bufferlen);

			long startTime = System.currentTimeMillis();

			// the file is fetched as two halves in parallel, each over its own stream
			DownloadPart p1, p2;
			// The first half gets the floor, so a 1001-byte file splits into bytes 0 to 500 and
			// 500 to 1001. The second part opens its own stream from url.getContent() and skips to
			// its offset.
			int partLen = len / 2;

			Log.d("ImageFeedDownloadService", " part1 size " + partLen + " part2 Size " + (len - partLen) + " " + len);
			p1 = new DownloadPart(this, inputStream, 0, partLen, bufferlen);
			p2 = new DownloadPart(this, new BufferedInputStream((InputStream) url.getContent(), bufferlen), partLen, len,
					bufferlen);

			p1.start2();
			p2.start2();

			// Polls every millisecond until both parts report done.
			while (true) {
				if (p1.isDone() && p2.isDone())
					break;
				Thread.sleep(1);
			}

			Log.d("ImageFeedDownloadService", "partl downloaded " + p1.getData().length + " part2datalen " + p2.getData().length);

			if (p1.getData().length + p2.getData().length < len) {
				Log.e("ImageFeedDownloadService", "Source and download zip size missmatched ");
				fileOutput.close();
				inputStream.close();
				throw new Exception();
			}

			// The first half is written before the second so the file keeps the server's byte
			// order.
			fileOutput.write(p1.getData());
			fileOutput.write(p2.getData());

			long ellapsedTime = System.currentTimeMillis() - startTime;

			Log.d("ImageFeedDownloadService", "total time to download " + ellapsedTime);
			fileOutput.flush();
			fileOutput.close();
			inputStream.close();

			return true;

		} catch (final Exception e) {
			// Any failure closes both streams quietly and falls through to return false.
			Log.d("ImageFeedDownloadService", "Exception in url");
			AppUtils.closeQuietly(fileOutput);
			AppUtils.closeQuietly(inputStream);
		}
		return false;

	}

	@Override
	protected void onHandleIntent(final Intent intent) {

		Log.d("ImageFeedDownloadService", "Service Started!");
		// File Download - intent

		final String strURL = intent.getStringExtra("strURL");
		final String downloadPath = intent.getStringExtra("downloadPath");
		final int bufferSpeed = intent.getIntExtra("bufferSize", 15 * 1024);
		final String extractPath = intent.getStringExtra("extractPath");
		boolean downloadSuccess = false;

		if (!TextUtils.isEmpty(strURL)) {
			try {
				downloadSuccess = downloadFile(strURL, downloadPath, bufferSpeed);

				if (downloadSuccess) {
					Log.d("ImageFeedDownloadService", "downlaodPath " + downloadPath + " extractPath " + extractPath);
					final Unzipper zipFile = new Unzipper(this, downloadPath, extractPath);
					zipFile.extract();
				}
			} catch (Exception e) {
				Log.e(getClass().getName(), e.getMessage());
			}
		}
		Log.d("ImageFeedDownloadService", "Service Stopping!");
		this.stopSelf();
	}

}
