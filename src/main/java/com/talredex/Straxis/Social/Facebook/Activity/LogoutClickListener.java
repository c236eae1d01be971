/*
 * Logs the user out from the wall. It ends the session, opens the login screen, detaches the
 * session listener and finishes the wall activity.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
	final FacebookWall wall;

	LogoutClickListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onClick(View clickedView) {
		// Clear session and launch login activity
		this.wall.progressBar.setVisibility(View.VISIBLE);
		this.wall.sessionManager.logout();
		Intent loginIntent = new Intent(this.wall, FacebookLogin.class);
		this.wall.startActivity(loginIntent);
		// The bar is shown and hidden within one click handler, so it is never drawn in between.
		this.wall.progressBar.setVisibility(View.GONE);
		this.wall.sessionManager.setListener(null);
		this.wall.finish();
	}
}
