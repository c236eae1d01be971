/*
 * When a loaded bitmap's URL matches the zoom image's tag, stores the bitmap on the wall and runs
 * the wall's refresh task on the UI thread. Bitmaps for any other URL are dropped.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.graphics.Bitmap;

import com.talredex.Straxis.Utils.LoadCallback;

final class WallBitmapCallback implements LoadCallback {
	final FacebookWall wall;

	WallBitmapCallback(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onBitmapLoaded(String url, Bitmap bitmap) {
		if (this.wall.zoomImage.getTag().equals(url)) {
			this.wall.photoBitmap = bitmap;
			this.wall.frameActivity.runOnUiThread(this.wall.refreshTask);
		}
	}
}
