package com.talredex.Straxis.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import com.talredex.Straxis.DrawableIds;

import magick.ImageInfo;
import magick.MagickImage;
import magick.util.MagickBitmap;

/**
 * Asynchronous image loader. Images are loaded on a single background thread,
 * optionally scaled or cropped to a target size, cached in memory by their url
 * and stored in the cache directory of the application.
 * 
 * While an image is loading, an animated placeholder is shown in its view.
 */
public final class ImageLoader {
	/** *
	 * the listener will be notified when the fetch operation is completed, if
	 * the callback is registered
	 */
	LoadCallback listener;
	/** *
	 * cached images
	 */
	protected SoftReferenceCache cache = new SoftReferenceCache();
	/** *
	 * record images that have been loaded
	 */
	ArrayList<String> loadedUrls = new ArrayList<String>();
	/** *
	 * flag if the cache files should be skipped.
	 */
	private boolean skipDiskCache = false;
	/** *
	 * flag if the memory is low
	 */
	boolean lowMemory = false;
	/** *
	 * lock for image loader thread
	 */
	final static Object LOCK = new Object();
	/** *
	 * buffer for image loading IO op.
	 */
	final static byte[] buffer = new byte[16 * 1024];

	/** *
	 * resource id of placeholder image
	 */
	int placeholderResId = -1;
	/**
	 * Scale type given to views that show a bitmap straight from the memory cache.
	 */
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
	/** *
	 * Request stack
	 */
	RequestStack requestStack = new RequestStack(this);
	/** *
	 * The thread for background image loading
	 */
	LoaderThread loaderThread = new LoaderThread(this);
	
	/**
	 * Path for cached files
	 */
	private File cacheDir;
	/** *
	 * The context of activity
	 */
	Context context;
	/**
	 * Decoded bitmap
	 */
	Bitmap decodedBitmap = null;
	/** *
	 * Show animation when loading
	 */	
	private boolean showAnimation = true;
	/**
	 * System memory class for memory control.
	 */
	private final int memoryClass;

	/**
	 * constructor. The display metrics and the memoryClass will
	 * be obtained from activity context.
	 */
	public ImageLoader(Context activityContext) {
		// One below normal priority, so background decoding yields to the UI thread.
		loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		context = activityContext;
		WindowManager windowManager = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);		
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// The memory class is the per-app heap limit in megabytes. Below 10, the loader thread
		// stops putting bitmaps into the memory cache.
		ActivityManager activityManager = (ActivityManager) activityContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		memoryClass = activityManager.getMemoryClass();
		Log.d("ImageLoader", "memClass is " + memoryClass);
		if(memoryClass < 10)
		{
			this.lowMemory = true;
		}
		
		// Cache files are named from the url hash in loadBitmap, so a url always maps to the same
		// file here.
		cacheDir = activityContext.getCacheDir();
	}
	/**
	 * Calculate the down sampling ratio.
	 * @param options :The BitmapFactory.Options from which image decoding
	 *        abstracts from.
	 * @param reqWidth :The target width
	 * @param reqHeight :The target height.
	 * @return The down sampling ratio
	 */
	private static int computeSampleSize(final BitmapFactory.Options options,
			final int reqWidth, final int reqHeight) {
		// Doubles the sample size while one more halving still keeps both sides at or above the
		// target, so the decoded image is never smaller than requested. For example, 1600x1200
		// with a 300x300 target goes 1 → 2 → 4 and then stops, because 1600/4/2 = 200 < 300. The
		// decode gives 400x300.
		final int height = options.outHeight;
		final int width = options.outWidth;
		Log.d("ImageLoader", "image width " + width + " height " + height);
		int inSampleSize = 1;
		while ((height / inSampleSize / 2 >= reqHeight)&&( width / inSampleSize / 2 >= reqWidth)) {
			inSampleSize *= 2;
		}
		Log.d("ImageLoader", "DownSampling to  " + inSampleSize);
		return inSampleSize;
	}

	/**
	 * Crop the bitmap.
	 * @param targetSize :The target size
	 * @param animateLevel :The crop level, -1 crops the bitmap to a square.
	 * @param bitmap :The original bitmap.
	 * @return The cropped bitmap
	 */
	private static Bitmap cropBitmap(final TargetSize targetSize,
			final int animateLevel, final Bitmap bitmap) {
		Bitmap croppedBitmap = bitmap;
		// Level 0 and levels of 100 or more return the bitmap untouched. Cropping also happens
		// only when the bitmap exceeds the target on some side.
		if (animateLevel < 100 && animateLevel != 0) {
			final int reqWidth = targetSize.getWidth();
			final int reqHeight = targetSize.getHeight();
			final int currWidth = croppedBitmap.getWidth();
			final int currHeight = croppedBitmap.getHeight();
			if (reqWidth < currWidth || reqHeight < currHeight) {
				int cropWidth = currWidth;
				int cropHeight = currHeight;
				int startX = 0;
				// Level -1 crops to a square. Landscape keeps the centred height-by-height region:
				// 400x300 gives startX = 200 - 150 = 50. Portrait keeps the top width-by-width
				// region.
				if (animateLevel == -1) {
					if (currWidth > currHeight) {
						cropWidth = currHeight;
						cropHeight = currHeight;
						startX = (currWidth >> 1) - (cropWidth >> 1);
					} else {
						if (currHeight > currWidth) {
							cropHeight = cropWidth;
						}
					}
				}
				// Other levels below 100 pass the full width and height, so the whole image is
				// kept.
				croppedBitmap = Bitmap.createBitmap(croppedBitmap,
						startX, 0, cropWidth, cropHeight);
			}
		}
		return croppedBitmap;
	}

	
	/**
	 * Decode the file with ImageMagick.
	 * @param file The image file
	 * @param options :The BitmapFactory.Options from which image decoding
	 *        abstracts from
	 * @return The decoded bitmap. The image file will be overwritten by the
	 *         decoded image.
	 */
	private static Bitmap decodeWithMagick(final File file,
			final BitmapFactory.Options options) {
		Bitmap decodedBitmap = null;
		MagickImage image = null;
		try {

			ImageInfo info = new ImageInfo(file.getAbsolutePath());
			image = new MagickImage(info);
			Log.d("ImageLoader", "ColorSpace BEFORE => "
					+ image.getColorspace());
			// Only images reporting colorspace 12 are transformed before conversion.
			if (image.getColorspace() == 12) {
				// convert the image to RGB
				boolean isInRGB = image.transformRgbImage(12);
				Log.d("ImageLoader", "ColorSpace AFTER => "
						+ image.getColorspace() + ", success = " + isInRGB);

			}
			// Options are honoured only when non-null. Callers pass null whenever no sampling is
			// wanted.
			decodedBitmap = MagickBitmap.ToBitmap(image, options);
			// The file is rewritten with the decoded image, so later reads of the cache file need
			// no ImageMagick pass.
			image.setFileName(file.getAbsolutePath());			
			image.writeImage(info);
		} catch (Exception error) {
			decodedBitmap = null;
		} finally {
			if (image != null) {
				image.destroyImages();
			}
		}
		return decodedBitmap;
	}
	/**
	 * Download image from url,scaling it to target size and store it in system file cache.
	 * @param file The file containing the cached image
	 * @param imageUrl The url of the image.
	 * @param targetSize The target size
	 * @param animate Whether the image is cropped. 
	 * @param animateLevel Crop level
	 * @return The scaled bitmap
	 */
	private Bitmap downloadImage(final File file, final String imageUrl,
			final TargetSize targetSize, final boolean animate, final int animateLevel) {						
		try {

			Log.d("ImageLoader", "Downloading image from url");
			decodedBitmap = null;
			URL url = new URL(imageUrl);
			
			try {
				// With a target size, this first stream is read for the bounds only, and a fresh
				// stream is copied into memory for the ImageMagick fallback.
				BufferedInputStream bis = new BufferedInputStream(url
						.openStream(), 32 * 1024);

				BitmapFactory.Options options = new BitmapFactory.Options();
				if (targetSize != null) {
					options.inJustDecodeBounds = true;
					// Decode dimensions only
				
					BitmapFactory
							.decodeStream(new FullSkipInputStream(bis),
									null, options);
					// compute new inSampleSize with respect of new target
					// width/ height
					options.inSampleSize = computeSampleSize(options,
							targetSize.getWidth(),
							targetSize.getHeight());
					options.inJustDecodeBounds = false;
					
					// Inform the Decoder that it can reuse byte[] this size for
					// decoding
					options.inTempStorage = new byte[32 * 1024];
					options.inPurgeable = true;
					bis.close();
				} else {
					options.inSampleSize = 1;
				}

				// Set only when the sampled decode ran. That result is then used as is instead of
				// being stretched to the exact target.
				boolean decoded = false;
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				copyStream(targetSize != null ? new BufferedInputStream(url
						.openStream(), 32 * 1024) : bis, new BufferedOutputStream(outstream,
						1024));
				byte[] bytearray = outstream.toByteArray();
				if (targetSize == null) {

					// Without a target size the downloaded bytes are decoded at full size.
					decodedBitmap = BitmapFactory.decodeByteArray(bytearray
							, 0, bytearray.length);
					// When BitmapFactory fails, the bytes go to the cache file for ImageMagick.
					// The file is deleted afterwards and rewritten as PNG below.
					if (decodedBitmap == null
							|| decodedBitmap.getHeight() == -1) {
						FileOutputStream fis = new FileOutputStream(file);
						fis.write(bytearray, 0, bytearray.length);
						fis.close();										
						Log.d("ImageLoader"," bitmap decoded failed");
						// In this branch inSampleSize is always 1, so ImageMagick gets null
						// options.
						decodedBitmap = decodeWithMagick(file, options.inSampleSize==1?null:options);
						file.delete();						
					}
				} else {
					
					// The first stream has been consumed, so the url is opened again for the real
					// decode.
					BufferedInputStream bis2 = new BufferedInputStream(url
							.openStream(), 32 * 1024);

					options.inJustDecodeBounds = false;

					// ARGB_8888 with no dithering or density scaling keeps decoded pixels equal to
					// the source divided by the sample size.
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					options.inDither = false;
					options.inScaled = false;
					
					Bitmap input=null;
					if (options.inSampleSize == 1) {
						input = BitmapFactory
								.decodeStream(new FullSkipInputStream(
										bis2));	
					} else {
						input = BitmapFactory
								.decodeStream(
										new FullSkipInputStream(
												bis2), null,
										options);
						decoded = true;
					}
					bis2.close();
					options.inTempStorage = null;
					// decodedBitmap is an instance field shared by all downloads. It is cleared
					// when each download starts, so it holds no earlier image here.
					if ((input == null
							|| input.getHeight() == -1)
							&& (decodedBitmap == null
							|| decodedBitmap.getHeight() == -1)
							) {
							Log.d("ImageLoader"," bitmap decoded failed");
							FileOutputStream fis = new FileOutputStream(file);
							fis.write(bytearray, 0, bytearray.length);
							fis.close();										
							input = decodeWithMagick(file, null);
							file.delete();						
						}
						// With no decoded input, null is returned.
						if(input==null){
							return decodedBitmap;
						}

					// Scaled targets keep the aspect ratio. For example, 400x300 into 200x200
					// gives ratio 1.33 and 200x150, while 300x400 gives 150x200.
					if (targetSize.isScaled()) {
						Bitmap source;
						if (animate == true) {
							source = cropBitmap(targetSize, animateLevel,
									input);
						} else {
							source = input;
						}
						int newHeight, newWidth;
						newHeight = targetSize.getHeight();
						newWidth = targetSize.getWidth();
						final double ratio = (double) (source
								.getWidth())
								/ (double) (source.getHeight());
						if (ratio > 1.0)
							newHeight = (int) (newWidth / ratio);
						else
							newWidth = (int) ((double) newHeight * ratio);
						decodedBitmap = Bitmap.createScaledBitmap(
								source, newWidth, newHeight, true);
						// An equal size can yield the source bitmap itself, which must not be
						// recycled, so both are recycled only when the size changed.
						if ((source.getWidth() != decodedBitmap.getWidth())
								|| (source.getHeight() != decodedBitmap
										.getHeight())) {
							input.recycle();
							source.recycle();
						}
					} else {
						Bitmap croppedBitmap;
						if (animate == true) {
							croppedBitmap = cropBitmap(targetSize,
									animateLevel, input);
						} else {
							croppedBitmap = input;
						}
						
						Log
								.d(
										"ImageLoader",
										"input size "
												+ croppedBitmap.getWidth()
												+ " h "
												+ croppedBitmap.getHeight()
												+ " scale size "
												+ targetSize.getWidth()
												+ " h "
												+ targetSize.getHeight());
						// Unsampled images are stretched to exactly the target width and height.
						if (decoded == false) {
							decodedBitmap = Bitmap.createScaledBitmap(
									croppedBitmap,
									targetSize.getWidth(),
									targetSize.getHeight(), true);
							if (croppedBitmap.getWidth() != targetSize
									.getWidth()
									|| croppedBitmap.getHeight() != targetSize
											.getHeight())
								croppedBitmap.recycle();
						} else {
							decodedBitmap = croppedBitmap;
						}
					}
				}
				// write converted image back to file for caching.

				FileOutputStream fis = new FileOutputStream(file);
				// Every result is stored as lossless PNG, so later loads of the url read the file
				// instead of downloading.
				Log.e("storing in file", "");
				decodedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fis);
				fis.close();
				bis.close();	
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (FileNotFoundException e) {
				return null;
			} catch (NullPointerException e) {
				Log.d("ImageLoader","Image not available");
				decodedBitmap = null;
			}
			return decodedBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError outOfMem) {
			lowMemory = true;
			decodedBitmap = null;
		}
		return decodedBitmap;
	}
	
	
	/**
	 * Load image from file if it exits,else download and cache it.
	 * @param imageUrl :The url of the original file.
	 * @param targetSize :The target size
	 * @param animate :Whether the image needs to be cropped.
	 * @param animateLevel :The crop level
	 * @return The loaded Bitmap.
	 */
	Bitmap loadBitmap(final String imageUrl, final TargetSize targetSize,
			final boolean animate, final int animateLevel) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			// The file name is the url hash plus "_img", so urls with equal hashes share one cache
			// file.
			String filename = String.valueOf(url.hashCode() + "_img");
			File file = new File(cacheDir, filename);
			// An empty file counts as missing. Once skipDiskCache is set, files are never read
			// here but are still written by downloadImage.
			if (file.exists() && file.length() > 0&&skipDiskCache==false) {
				Log.d("ImageLoader", "reading from file");
				InputStream fis = new FileInputStream(file);
				BitmapFactory.Options options = new BitmapFactory.Options();

				if (targetSize != null) {
					options.inJustDecodeBounds = true;
					// Decode dimensions only
					BitmapFactory.decodeStream(new FullSkipInputStream(
							fis), null, options);
					// compute new inSampleSize with respect of new target
					// width/
					// height
					options.inSampleSize = computeSampleSize(options,
							targetSize.getWidth(), targetSize.getHeight());
					options.inJustDecodeBounds = false;
					options.inTempStorage = new byte[32 * 1024];
					// Inform the Decoder that it can reuse byte[] this size for
					// decoding
					options.inPurgeable = true;

				} else {
					options.inSampleSize = 1;
				}
				// The bounds pass consumed the stream, so the file is reopened for the pixel
				// decode.
				fis.close();				
				InputStream fis2 = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(fis2,
						8 * 1024);
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inDither = false;
				options.inScaled = false;

				try {
					if (options.inSampleSize == 1) {
						bitmap = BitmapFactory
								.decodeStream(new FullSkipInputStream(
										bis));
					} else {
						bitmap = BitmapFactory
								.decodeStream(
										new FullSkipInputStream(bis), null,
										options);
					}
				} finally {
					fis2.close();
				}
				// Unlike the download path, an ImageMagick decode here keeps the file, which it
				// rewrites in place.
				if (bitmap == null
						|| bitmap.getHeight() == -1
						) {
					Log.d("ImageLoader"," bitmap decoded failed");
					bitmap = decodeWithMagick(file, options.inSampleSize==1?null:options);
				}

			} else {
				bitmap = downloadImage(file, imageUrl, targetSize, animate,
						animateLevel);
			}

		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		} catch (OutOfMemoryError outOfMem) {
			// Out of memory returns null and turns off the memory cache for later loads.
			Log.d("ImageLoader",""+outOfMem.getMessage());
			lowMemory = true;
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Copies the input stream to the output stream.
	 * @param bis The buffered input stream to copy
	 * @param bos The buffered output stream to copy to
	 * @throws IOException
	 */
	private static void copyStream(final BufferedInputStream bis,
			final BufferedOutputStream bos) throws IOException {
		try {
			
			while (true) {
				// The buffer is static and shared by every loader, so each read-write pair holds
				// its lock.
				synchronized (buffer) {
					int amount = bis.read(buffer);
					if (amount == -1) {
						break;
					}
					bos.write(buffer, 0, amount);
				}
			}
		} catch (Exception e) {
			if (bis != null)
				bis.close();
			if (bos != null)
				bos.close();			
			throw new IOException(e.toString());
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.flush();
				bos.close();
			}
		}
	}

	
	/**
	 * Enqueue a download task described in parameters.
	 * @param imageUrl The url of the original file
	 * @param imageView The imageview which is the destination of the image.
	 * @param targetSize :The target size
	 * @param animate Whether the image need to be cropped.
	 * @param animateLevel The crop level
	 */
	private void enqueueLoad(final String imageUrl,
			final ImageView imageView, final TargetSize targetSize,
			final boolean animate, final int animateLevel) {
		// Drops pending requests whose url equals the view's tag. A view passed here must carry
		// its url as tag, which is also how results are matched when delivered.
		if (imageView != null)
			requestStack.removeRequestsFor(imageView);
		ImageRequest ir;
		if (animate) {
			ir = new ImageRequest(this, imageUrl, imageView, targetSize, true,
					animateLevel);
		} else {
			ir = new ImageRequest(this, imageUrl, imageView, targetSize);
		}

		// The stack is last in, first out, so the most recent request loads first. notifyAll wakes
		// the loader thread waiting on this monitor.
		synchronized (requestStack.requests) {			
			requestStack.requests.push(ir);
			requestStack.requests.notifyAll();
		}
		// The thread starts on the first request. A thread can be started only once, hence the
		// state check.
		if (loaderThread.getState() == Thread.State.NEW) {
			loaderThread.start();
		}
	}	
	/**
	 * Show a place holder image with animation indicating that loading is in progress.If showAnimation 
	 * is false, the picture frame drawable will be shown instead.
	 * @param view The imageView to show the placeholder
	 */
	private void showPlaceholder(final ImageView view) {
		if (showAnimation) {
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setBackgroundResource(android.R.drawable.picture_frame);
			// The loading drawable must be an animation-list, because it is cast to
			// AnimationDrawable.
			view.setImageResource(DrawableIds.loadingAnimation);
			((AnimationDrawable) view.getDrawable()).start();
		} else {
			view.setImageResource(android.R.drawable.picture_frame);
		}
	}

	/**
	 * Stop the animation of an imageview if there is animation.
	 * @param view The imageview on which the animation stops.
	 */
	static void stopAnimation(final ImageView view) {
		if (view.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) view.getDrawable()).stop();
		}
	}

	/**
	 * Enqueue a download task described in parameters without cropping.
	 * @param imageUrl The url of the original file
	 * @param view The imageview which is the destination of the image.
	 * @param targetSize :The target size.
	 */
	private void enqueueDefault(final String imageUrl,
			final ImageView view, final TargetSize targetSize) {
		enqueueLoad(imageUrl, view, targetSize, false, 0);
	}
	
	/**
	 * Convert a bitmap to drawable
	 * @param bitmap The bitmap 
	 * @return The drawable of the bitmap
	 */
	public final BitmapDrawable toDrawable(final Bitmap bitmap) {
		BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
		bd.setAntiAlias(true);
		bd.setDither(false);
		bd.setFilterBitmap(true);
		return bd;
	}
	
	/**
	 * Mark the memory as low, so loaded images are no longer kept in the memory cache.
	 */
	public final void markLowMemory() {
		lowMemory = true;
	}
	
	/**
	 * Set the resource id of placeholder image.
	 * @param id Resource id of the placeholder
	 */
	public final void setPlaceholder(final int id) {
		placeholderResId = id;
	}
	/**
	 * Setup to load and show an image in a view using the enqueue mechanism.
	 * 
	 * @param imageUrl The url of image
	 * @param view The ImageView to be paint
	 * @param targetSize The target size to fit in the imageview.
	 */
	public final void display(final String imageUrl,
			final ImageView view, final TargetSize targetSize) {		
		// A memory-cache hit is shown at once as the view background. A recycled cached bitmap
		// shows the picture frame and is not reloaded.
		if (cache.get(imageUrl) != null) {
			if (((Bitmap) cache.get(imageUrl)).isRecycled() == false) {
				stopAnimation(view);
				view.setImageDrawable(null);
				view.setScaleType(scaleType);
				view.setBackgroundDrawable(this.toDrawable((Bitmap) cache.get(imageUrl)));
			} else {
				view.setImageResource(android.R.drawable.picture_frame);
			}
		} else {
			enqueueDefault(imageUrl, view, targetSize);
			showPlaceholder(view);
		}
	}
	/**
	 * Setup to load and show an image in a view using the enqueue mechanism.The image may be <b>cropped</b>.
	 * @param imageUrl The url of image
	 * @param view The ImageView to be paint
	 * @param targetSize The target size to fit in the imageview.
	 * @param animLevel Crop level.
	 */	
	public final void displayAnimated(final String imageUrl,
			final ImageView view, final TargetSize targetSize,
			final int animLevel) {		
		if (cache.get(imageUrl) != null) {
			if (((Bitmap) cache.get(imageUrl)).isRecycled() == false) {
				stopAnimation(view);
				view.setImageDrawable(null);
				view.setScaleType(scaleType);
				view.setBackgroundDrawable(this.toDrawable((Bitmap) cache.get(imageUrl)));
			} else {
				view.setImageResource(android.R.drawable.picture_frame);
			}
		} else {
			enqueueLoad(imageUrl, view, targetSize, true, animLevel);
			showPlaceholder(view);
		}
	}
	
	/**
	 * Load an image and pass it to the callback.
	 * 
	 * @param imageUrl The url of image
	 * @param targetSize The target size of the image.
	 * @param callback The callback notified when the image is loaded.
	 */
	public final void fetch(final String imageUrl,
			final TargetSize targetSize, LoadCallback callback) {		
		// One listener per loader: each call replaces it. It also receives results of view-less
		// requests and of views whose tag has since changed.
		listener = callback;
	
		if (cache.get(imageUrl) != null) {
			if (((Bitmap) cache.get(imageUrl)).isRecycled() == false ) {
				// On a cache hit the callback runs synchronously on the caller's thread, otherwise
				// on the loader thread.
				if(listener!=null)
					listener.onBitmapLoaded(imageUrl,((Bitmap) cache.get(imageUrl)));
			} 
		} else {
			enqueueDefault(imageUrl, null, targetSize);
		}
		
	}
	
	/**
	 * Clear the in memory cache
	 */
	public final void clearMemoryCache() {
		this.cache.clear();
	}
	
	/**
	 * Show an image in a view, skipping the cache files from now on.
	 * @param imageUrl The image url
	 * @param view Destination of the image
	 * @param targetSize Target size
	 */
	public final void displayNoCache(final String imageUrl,
			final ImageView view, final TargetSize targetSize) {
		// This stays set for the rest of the loader's life and affects every later load. The
		// memory cache is still consulted.
		this.skipDiskCache = true;
		if (cache.get(imageUrl) != null) {
			if (((Bitmap) cache.get(imageUrl)).isRecycled() == false) {
				stopAnimation(view);
				view.setImageDrawable(null);
				view.setScaleType(scaleType);
				view.setBackgroundDrawable(this.toDrawable((Bitmap) cache.get(imageUrl)));
			} else {
				view.setImageResource(android.R.drawable.picture_frame);
			}
		} else {
			enqueueDefault(imageUrl, view, targetSize);
			showPlaceholder(view);
		}
	}
	/**
	 * for cleanup purposes
	 */
	public final void recycleCache(){
		// Recycles every cached bitmap of a loaded url. Display methods check isRecycled before
		// reusing cached entries.
		for(String key:loadedUrls){			
			Bitmap recycledVersionBMP = (Bitmap)cache.get(key);
			if(recycledVersionBMP!=null)
				recycledVersionBMP.recycle();
			
		}
		cache.clear();
	}

}
