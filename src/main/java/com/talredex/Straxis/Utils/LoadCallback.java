package com.talredex.Straxis.Utils;

import android.graphics.Bitmap;

/**
 * Callback to notify the client, if and when the bitmap is decoded
 */
public interface LoadCallback {
	/** ********************************************************************************
	 * callback to notify status of async image fetch
	 * @param url image path/id
	 * @param bitmap fetched image
	 */
	public void onBitmapLoaded(String url,Bitmap bitmap);
}
