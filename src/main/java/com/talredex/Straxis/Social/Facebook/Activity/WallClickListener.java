/*
 * Handles a tap on the wall tab. It shows the posts if a feed is loaded, otherwise requests the
 * feed, and clears showingAlbums either way.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

final class WallClickListener implements View.OnClickListener {
	final FacebookWall wall;

	WallClickListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onClick(View clickedView) {
		Log.d("FacebookWall", "clicked wall");
		if (this.wall.feed != null) {
			this.wall.showPosts();
		} else {
			this.wall.requestFeed();
		}
		this.wall.showingAlbums = false;
	}
}
