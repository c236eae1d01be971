/*
 * Passes every touch event to the wall's zoom image and returns true, so the touched view consumes
 * the event.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.MotionEvent;
import android.view.View;

final class WallTouchListener implements View.OnTouchListener {
	final FacebookWall wall;

	WallTouchListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		wall.zoomImage.handleTouch(event);
		return true;
	}
}
