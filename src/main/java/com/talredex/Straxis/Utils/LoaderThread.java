/*
 * Single worker that waits on the request stack, pops the newest request, loads it through
 * ImageLoader.loadBitmap and caches the result unless memory is low. The result then goes to the
 * request's view through a BitmapDisplayer on the UI thread, or else to the loader's listener.
 * Each request is handled while holding ImageLoader.LOCK.
 */
package com.talredex.Straxis.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Background image loading thread
 *
 */
final class LoaderThread extends  Thread {
	/** *
	 * Owner of this thread.
	 */
	final ImageLoader owner;
	/**
	 * Constructor.
	 */
	LoaderThread(final ImageLoader loader)
	{
		super();
		owner = loader;
	} 
	

	public final void run() {
		try {
			while(true){
				synchronized (owner.requestStack.requests) {
					// The size test and wait share the monitor that enqueueLoad holds while
					// pushing and notifying, so a new request cannot slip in between them
					// unnoticed.
					if (owner.requestStack.requests.size() == 0) {
						// lock this thread until notifyAll() called
						owner.requestStack.requests.wait();
					}
				}
				synchronized (ImageLoader.LOCK) {
					// Rechecked after waking because the stack may have been emptied in the
					// meantime.
					if (owner.requestStack.requests.size() != 0) {
						ImageRequest imageRequest;
						
						synchronized (owner.requestStack.requests) {
							imageRequest = owner.requestStack.requests
								.pop();
						}
						if (imageRequest.targetSize == null) {
							if (imageRequest.view!= null&&(imageRequest.view.getWidth()) > 0
									&& (imageRequest.view.getHeight()) > 0) {
										// Once the view has been laid out, its size becomes the
										// target, read again on each call and always scaled.
										imageRequest.targetSize=new ViewTargetSize(this,imageRequest);
							}
						}
						// load bitmap
	
						Bitmap bitmap = owner.loadBitmap(imageRequest.url,
								imageRequest.targetSize,
								imageRequest.animate,
								imageRequest.animateLevel);
						owner.loadedUrls.add(imageRequest.url);
						if(!owner.lowMemory)
							owner.cache.put(imageRequest.url, bitmap);

						// The view's tag must still equal the url, so a view reused for another
						// url since queueing keeps its newer image.
						if (imageRequest.view != null
								&&imageRequest.view.getTag().toString().equals(imageRequest.url)){
							// display bitmap					
							BitmapDisplayer bd = new BitmapDisplayer(owner,bitmap,imageRequest.view);														
							bd.targetSize=(imageRequest.targetSize);
							// let GUI thread display bitmap
							((Activity) imageRequest.view.getContext())
								.runOnUiThread(bd);
						} else {
							if(owner.listener!=null)
								owner.listener.onBitmapLoaded(imageRequest.url,
									bitmap);
						}
					}
				}
				// An interrupt during wait() throws instead, ending the loop through the catch
				// below.
				if (interrupted()) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ImageLoader","" + e);
		}
	}
}
