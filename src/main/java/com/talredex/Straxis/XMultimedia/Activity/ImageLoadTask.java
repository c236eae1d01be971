/*
 * Loads one slide image on a background thread and hands it to the Slide. onPreExecute names the
 * cache file in slide.hiresDir after the URL's hash code and shows a spinner only when that file
 * is missing. loadImage decodes the file, downloading it first if it is absent, and stores the
 * bitmap in slide.zoomState under the URL. onPostExecute makes that bitmap slide.currentBitmap and
 * passes it to setPageBitmap. loadImage depends on cacheFile, which only onPreExecute sets.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.InputSource;

import com.talredex.Straxis.Utils.AppUtils;

// Loads a slide image from the cache directory, downloading it into the cache first if needed
final class ImageLoadTask extends AsyncTask {
	final Slide slide;
    Bitmap bitmap = null;
    ProgressDialog progressDialog;
    String url = "";
    File cacheFile = null;

    /**
     * Reads the URL at pos from slide.urls and records it as slide.photoId; the dialog is only
     * built here and is shown in onPreExecute.
     */
    ImageLoadTask(Slide slide, int pos) {
		this.slide = slide;
		progressDialog = new ProgressDialog(slide);
		url = slide.urls.get(pos);
		slide.photoId = url;
    }

    /**
     * Returns 0 whenever no exception escapes, including when the bitmap is already held or the
     * download is skipped; returns 1 for a malformed URL and 2 for other I/O errors.
     */
    private Integer loadImage() {
		try {
		    if (slide.zoomState.get(url) == null) {
				if(cacheFile.exists())
				{
				    InputStream is = new FileInputStream(cacheFile);
				    int IO_BUFFER_SIZE = 64 * 1024;
				    BufferedInputStream bis = new BufferedInputStream(is, IO_BUFFER_SIZE);
				    BitmapFactory.Options options = new BitmapFactory.Options();
				    options.inPurgeable = true;
				    options.inTempStorage = new byte[64 * 1024];
				    options.inInputShareable = true;
				    try {
					bitmap = BitmapFactory.decodeStream(bis, null, options);
					// If stream decoding yields nothing, Slide.decodeImage is given the cache file
					// and the same options.
					if (bitmap == null || bitmap.getHeight() == -1) {
					    bitmap = slide.decodeImage(cacheFile, options);
					}
				    } catch (OutOfMemoryError e) {

					// After an OutOfMemoryError, held bitmaps are freed when there are more than
					// five, and decoding is tried once more.
					recycleBitmaps();

					bitmap = BitmapFactory.decodeStream(bis, null, options);
					if (bitmap == null || bitmap.getHeight() == -1) {
					    bitmap = slide.decodeImage(cacheFile, options);
					}

				    }

				    is.close();
				    bis.close();
				    slide.zoomState.put(url, bitmap);
				}
				else {
				    	
				    // Downloads only when AppUtils.getNetworkType does not return 3; otherwise
				    // empty message 10 goes to slide.slideHandler and no bitmap is stored.
				    if(AppUtils.getNetworkType(slide)!=3)
				    {	
					URL imageUrl = new URL(url);
					InputSource is = new InputSource(imageUrl.openStream());
					InputStream i = is.getByteStream();
					// This is set only after the whole body is written, so a failed copy deletes
					// the partial file instead of letting the next load take the cached branch.
					boolean complete = false;
					try {
					    FileOutputStream tempFileOutputStream = new FileOutputStream(cacheFile);
					    try {
						byte[] tempBuffer = new byte[32 * 1024];
						int bytes;
						while ((bytes = i.read(tempBuffer, 0, tempBuffer.length)) != -1) {
						    tempFileOutputStream.write(tempBuffer, 0, bytes);
						}
					    } finally {
						tempFileOutputStream.close();
					    }
					    complete = true;
					} finally {
					    if (!complete) {
						cacheFile.delete();
					    }
					    i.close();
					}
					InputStream tempIS = new FileInputStream(cacheFile);
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPurgeable = true;
					options.inTempStorage = new byte[64 * 1024];
					options.inInputShareable = true;
					try {
					    bitmap = BitmapFactory.decodeStream(tempIS, null, options);
					    if (bitmap == null || bitmap.getHeight() == -1) {
							bitmap = slide.decodeImage(cacheFile, options);
					    }
					} catch (OutOfMemoryError e) {

					    recycleBitmaps();

					    bitmap = BitmapFactory.decodeStream(tempIS, null, options);
					    if (bitmap == null || bitmap.getHeight() == -1) {
							bitmap = slide.decodeImage(cacheFile, options);
					    }

					}
	
					slide.zoomState.put(url, bitmap);
				    
					tempIS.close();
				    }
				    else
				    {
				    	slide.slideHandler.sendEmptyMessage(10);
				    }
				}
		    }	
			
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		    return 1;
		} catch (IOException e) {
		    e.printStackTrace();
		    return 2;
		}

		return 0;
    }

    // Frees the cached bitmaps once more than five are held
    private void recycleBitmaps() {
		// With five or fewer held entries nothing happens. Otherwise every held bitmap for a URL
		// in slide.urls, except slide.currentBitmap, is recycled and the map is cleared, so later
		// loads decode again from their cache files.
		if (slide.zoomState.size() > 5) {
		    for (String key : slide.urls) {
				Bitmap item = (Bitmap) slide.zoomState.get(key);
				if (item != null && item != slide.currentBitmap) {
				    item.recycle();
				}
		    }
		    slide.zoomState.clear();
		}
    }

    @Override
    protected final Object doInBackground(Object[] params) {
		return loadImage() ;
    }

    @Override
    protected final void onPostExecute(Object resultStatus) {
		if ((Integer) resultStatus == 0) {
		    try {
			// If nothing was stored for the URL, currentBitmap keeps its previous value, and
			// setPageBitmap receives that value.
			if (slide.zoomState.get(url) != null)
			    slide.currentBitmap = (Bitmap) slide.zoomState.get(url);
		    } catch (Exception e) {
			Log.i("IN ZOOMACTIVITY", ":" + e);
		    }
		    slide.setPageBitmap(url, slide.currentBitmap);
		}

		// Runs for every status; the dialog is not showing when the file was already cached before
		// the load.
		if (progressDialog.isShowing())
		    progressDialog.dismiss();

    }

    @Override
    protected final void onPreExecute() {
		// The file name is the decimal hash code, which may be negative and so begin with a minus
		// sign.
		String key = String.valueOf(url.hashCode());
		recycleBitmaps();
		cacheFile = new File(slide.hiresDir, key);
		if (!cacheFile.exists()) {
		    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    progressDialog.setMessage("Loading Please wait...");

		    progressDialog.setCancelable(false);
		    progressDialog.show();
		}
    }
}
