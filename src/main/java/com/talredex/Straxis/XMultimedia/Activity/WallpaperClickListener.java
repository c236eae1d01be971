/*
 * Sets the current slide image as the device wallpaper and saves a JPEG copy under Pictures on
 * external storage. The bitmap is looked up in slide.zoomState by the url at slide.startPosition,
 * and nothing happens when it is absent. The wallpaper is set before the storage check, so it is
 * applied even when dialog 2 reports unwritable storage; dialog 1 reports a saved file. IO and
 * security exceptions are only printed.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class WallpaperClickListener implements View.OnClickListener {
	final Slide slide;

	WallpaperClickListener(Slide paramSlide) {
		slide = paramSlide;
	}

	@Override
	public final void onClick(View v) {
		try {
			String currentUrl = slide.urls.get(slide.startPosition);
			if (slide.zoomState.get(currentUrl) != null) {
				Bitmap bitmap = (Bitmap) slide.zoomState.get(currentUrl);
				slide.baseContext.setWallpaper(bitmap);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// Compresses at quality 90 before writing; the file name is built from the app
				// name, so each save overwrites the same file.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
				if (AppUtils.isExternalStorageWritable()) {
					(new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures")).mkdirs();
					File f = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator
							+ slide.baseContext.getResources().getString(StringIds.appName) + " Wallpaper.jpg");
					f.createNewFile();

					// write the bytes in file
					FileOutputStream fo = new FileOutputStream(f);
					// The finally block closes the stream even when the write fails.
					try {
						fo.write(bytes.toByteArray());
					} finally {
						fo.close();
					}
					slide.showDialog(
							1);
					slide.trackEvent("Multimedia",
							"Set As Wallpaper", currentUrl);

				} else
					slide.showDialog(
							2);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
}
