/*
 * Runnable run on the UI thread that shows a loaded bitmap in an ImageView, or shows a placeholder
 * when the bitmap is null or recycled.
 */
package com.talredex.Straxis.Utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * display bitmap Thread
 *
 */
final class BitmapDisplayer implements Runnable {	
	/** *
	 * Target size
	 */
	TargetSize targetSize;
	/** *
	 * ImageLoader
	 */
	final ImageLoader loader;
	/** *
	 * Bitmap to be displayed
	 */
	Bitmap bitmap;
	/** *
	 * ImageView on which the bitmap will be displayed.
	 */
	ImageView view;	
	
	public BitmapDisplayer(ImageLoader loader,Bitmap bitmap, ImageView view) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.view = view;
	}

	public final void run() {
		// A recycled bitmap cannot be drawn, so it takes the placeholder branch just like a failed
		// load.
		if (bitmap != null && bitmap.isRecycled() == false) {
			ImageLoader.stopAnimation(view);
			// Clearing the foreground drawable removes the loading animation so the bitmap, set as
			// the background, is visible.
			view.setImageDrawable(null);			
			BitmapDrawable bd = loader.toDrawable(bitmap);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setMinimumHeight(bitmap.getHeight());
			view.setMinimumWidth(bitmap.getWidth());
			view.setBackgroundDrawable(bd);
		} else {
			if(targetSize!=null)
			{
				view.setMaxHeight(targetSize.getHeight());
				view.setMaxWidth(targetSize.getWidth());
				view.setAdjustViewBounds(true);
			}
			// A placeholderResId of -1 means none was set, so the system picture frame is used.
			view.setImageResource(loader.placeholderResId != -1 ? loader.placeholderResId:android.R.drawable.picture_frame);			
		}
		if (loader.listener != null) {
			LoadCallback callback = loader.listener;
		}

	}
}
