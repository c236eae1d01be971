/*
 * On a photos tap, queues pending request 4. If no albums are loaded it fetches them and shows the
 * progress bar; otherwise it shows the loaded albums and sets showingAlbums.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

final class PhotosClickListener implements View.OnClickListener {
	final FacebookWall wall;

	PhotosClickListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onClick(View clickedView) {
		Log.d("FacebookWall", "clicked photos");
		this.wall.pendingRequests.add(4);
		if (this.wall.albums == null) {
			this.wall.requestAlbums();
			this.wall.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.wall.showAlbums();
			this.wall.showingAlbums = true;
		}
	}
}
