/*
 * Reacts to a finished Facebook login on the wall. It replaces the stored access token with the
 * new session's token, copies it into FacebookRequests for later Graph calls, and runs the pending
 * post action when hasShareArgs is set. Logout and error events do nothing.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.facebook.Session;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

final class WallSessionCallback implements SessionListener {
	final FacebookWall wall;

	WallSessionCallback(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onLoggedOut() {
	}

	@Override
	public final void onLoggedIn(Session session) {
		// Clear session and save
				SessionHelper.clearAccessToken(this.wall.frameActivity);
				SessionHelper.saveAccessToken(session, this.wall.frameActivity);

		// Save access token
				FacebookRequests.accessToken = session.getAccessToken();

		// Check if arguments are present then connect session
				if (this.wall.hasShareArgs) {
					FacebookWall.handlePostAction(this.wall, this.wall.pendingArgs);
				}
	}

	@Override
	public final void onError() {
	}
}
