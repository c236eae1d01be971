/*
 * Shows the wall's stored photo bitmap in the zoom image and hides the loading bar. It must run on
 * the UI thread because it changes views.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

final class WallImageRunnable implements Runnable {
	final FacebookWall wall;

	WallImageRunnable(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void run() {
		wall.zoomImage.setImage(wall.photoBitmap);
		wall.loadingBar.setVisibility(View.INVISIBLE);
	}
}
