/*
 * Click handler that opens the FacebookCheckin screen with startActivityForResult, using request
 * code 0, so the check-in result comes back to the wall.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.view.View;

final class CheckinClickListener implements View.OnClickListener {
	final FacebookWall wall;

	CheckinClickListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onClick(View clickedView) {
		Intent checkinIntent = new Intent(this.wall.frameActivity,
				FacebookCheckin.class);
		this.wall.startActivityForResult(checkinIntent, 0);
	}
}
