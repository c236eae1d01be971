/*
 * Downloads every high-resolution image named in the multimedia feed into a "hires" folder of the
 * app cache, and records in shared preferences when this has been done. execute checks the
 * isHighResReady flag and has DownloadTask fetch and parse the feed into feedStore. It then
 * collects the high-res URLs of feeds typed "Image" or "Images" and hands each one to
 * downloadImage. downloadImage saves each URL under its hash code, skips files already present,
 * and test-decodes each new file, passing files that fail to decode to decodeImageWithMagick,
 * which converts them and writes them back in place. The flag is set only when the whole loop ends
 * without an exception.
 */
package com.talredex.Straxis.XMultimedia.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.talredex.Straxis.BGService.Task.PrioritizedTask;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;
import com.talredex.Straxis.XMultimedia.feedparser.MediaFeedParser;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.RequestConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import magick.ImageInfo;
import magick.MagickImage;
import magick.util.MagickBitmap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;

public final class HighResImageTask extends PrioritizedTask {
	protected File cacheDir;
	/**
	 * 32768 bytes, the most each read in downloadImage moves, so a 100000-byte image needs at
	 * least four reads.
	 */
	private final int bufferSize = 1024 * 32;
	/**
	 * When null, the whole feed is requested; otherwise it becomes the "id" query parameter and
	 * part of the request name.
	 */
	protected String mediaId = null;
	/**
	 * SAX parser handed to DownloadTask as the request handler; execute reads the parsed feed back
	 * from it after runTasks returns.
	 */
	protected MediaFeedParser feedStore = new MediaFeedParser();

	@Override
	public final int priority() {
		return 2;
	}

	public HighResImageTask() {
	}

	/**
	 * Uses ImageMagick to convert the image from colour space 12 to RGB where
	 * needed, rewrites the cached file and returns the image as a bitmap, or
	 * null on failure.
	 */
	private static Bitmap decodeImageWithMagick(File resolvedFile) {
		Bitmap bmp = null;
		MagickImage cmyk = null;
		try {
		// Reading infile
			ImageInfo infoI = new ImageInfo(resolvedFile.getAbsolutePath());
			cmyk = new MagickImage(infoI);
			Integer colorSpace = cmyk.getColorspace();
			Log.d("ImageLoader", "ColorSpace BEFORE => " + colorSpace);
			if (colorSpace == 12) {
				boolean isConverted = cmyk
						.transformRgbImage(12); // convert to RGB
				Log.d("ImageLoader", "ColorSpace AFTER => "
						+ cmyk.getColorspace() + ", success = " + isConverted);
			}
			// The bitmap is made before the file is rewritten. A failure in writeImage
			// therefore discards it, and null is returned.
			bmp = MagickBitmap.ToBitmap(cmyk, null);
			cmyk.setFileName(resolvedFile.getAbsolutePath());
			cmyk.writeImage(infoI);
		} catch (Exception e) {
			bmp = null;
		} finally {
			// Frees the native image on every path, whether reading, converting or writing
			// succeeded or threw.
			if (cmyk != null)
				cmyk.destroyImages();
		}

		return bmp;
	}

	/**
	 * Downloads the image into the cache directory unless it is already there.
	 * 
	 * @param file
	 * @throws IOException
	 */
	private void downloadImage(String file) throws IOException {
		Log.d("HighResImageDownladTask", "Fetching Image:" + file);
		// The name is the URL's String.hashCode, so a URL hashing to -12345 is stored as "-12345";
		// two URLs with equal hashes share one file, and the second is skipped by the check below.
		String filename = String.valueOf(file.hashCode());

		File fileToWrite = new File(cacheDir, filename);

		// if already downloaded, skip and return right away
		if (fileToWrite.exists()) {
			return;
		}

		URL fileUrl = new URL(file);
		InputSource is = null;
		InputStream in = null;

		try {
			is = new InputSource(fileUrl.openStream());
			in = is.getByteStream();

			OutputStream localWrite = new FileOutputStream(fileToWrite);
			byte[] writeBuf = new byte[bufferSize];
			int read = -1;
			boolean copied = false;

			try {
				while ((read = in.read(writeBuf, 0, bufferSize)) != -1) {
					localWrite.write(writeBuf, 0, read);
				}
				// Set only after the last chunk is written; if a read or write throws, the finally
				// block deletes the partial file, so a later run will not mistake it for a
				// finished download.
				copied = true;
			} finally {
				localWrite.close();
				if (!copied)
					fileToWrite.delete();
			}
			// decode the cached file once; if that fails, let ImageMagick
			// convert and rewrite it
			InputStream localRears = new FileInputStream(fileToWrite);
			Bitmap bmp = null;
			bmp = BitmapFactory.decodeStream(localRears);
			localRears.close();
			// The decoded bitmap only tests the file and is recycled at once, so no image stays in
			// memory after this method.
			if (bmp == null || bmp.getHeight() == -1)
				bmp = decodeImageWithMagick(fileToWrite);
			if (bmp != null)
				bmp.recycle();

		} catch (SocketException ex) {
			ex.printStackTrace();
		} finally {
			if (in != null)
				in.close();
		}

		return;
	}

	@Override
	public final void execute(Context context) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(
					"u360prefs", Context.MODE_PRIVATE);
			// Once a run has completed, later runs return here without touching the network.
			if (prefs.getBoolean("isHighResReady", false))
				return;
			cacheDir = new File(context.getCacheDir() + "/hires");

			// The result of mkdir is not checked; if the folder is missing, FileOutputStream
			// throws in downloadImage and the run ends in the catch below.
			cacheDir.mkdir();
			String url;
			if (mediaId == null) {
				url = AppUtils.buildFeedUrl(context, StringIds.multimediaFeed);
			} else {
				BasicNameValuePair paramPair = new BasicNameValuePair("id",
						mediaId);
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(paramPair);
				url = AppUtils.buildFeedUrlWithParams(context, StringIds.multimediaFeed,
						params);
			}
			Log.d("HighResImageDownladTask", "URL " + url);
			ArrayList<RequestConfig> urlConfigList = new ArrayList<RequestConfig>();
			if (mediaId != null) {
				// A mediaId of "42" gives the request name "Multimedia_42"; in this six-argument
				// constructor null fills the title slot, url the URL slot and feedStore the
				// handler slot.
				urlConfigList
						.add(new RequestConfig(context,
								"Multimedia_"
										+ mediaId, null, url, feedStore, false));
			} else {
				urlConfigList.add(new RequestConfig(context,
						"Multimedia", null, url, feedStore,
						false));
			}
			new DownloadTask(context).runTasks(urlConfigList);

			// Read on this thread right after runTasks returns, with no wait in between.
			List<MultimediaFeed.Feed> feedCaches = feedStore.getFeed().getFeeds();
			List<String> hiresFiles = new ArrayList<String>();
			for (MultimediaFeed.Feed feedCache : feedCaches) {
				// Only feeds typed exactly "Image" or "Images" contribute; a feed whose type is
				// null throws here and ends the run without setting the flag.
				if (!feedCache.getType().equals("Images")
						&& !(feedCache.getType().equals("Image")))
					continue;
				List<MultimediaFeed.Feed.Image> images = feedCache.getImages();
				for (MultimediaFeed.Feed.Image img : images)
					hiresFiles.add(img.getHighResUrl());
			}

			for (String hirestFile : hiresFiles)
				downloadImage(hirestFile);

			// Reached only when every downloadImage call has returned normally.
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putBoolean("isHighResReady", true);
			preferenceEditor.commit();
		} catch (Exception e) {
			Log.e("HighResImageDownladTask", "Exception at execute", e);
		}
	}

}
