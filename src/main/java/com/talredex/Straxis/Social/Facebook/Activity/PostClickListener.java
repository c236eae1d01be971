package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

final class PostClickListener implements View.OnClickListener {
	final FacebookWall wall;

	PostClickListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onClick(View clickedView) {
		// The tag starts with the post's index in the feed, followed by '|'
		// Without a session, log in first; otherwise act on the post right away
		this.wall.pendingArgs = clickedView.getTag().toString()
				.split("\\|");
		// The index must fall within the feed data. For example, a tag starting "2|" selects the
		// third post. selectedPostId is set before login, so a later result can reload that post.
		int index = Integer.valueOf(this.wall.pendingArgs[0]);
		this.wall.selectedPostId = this.wall.feed.getPosts().get(index)
				.getId();
		if (!FacebookHelper.isLoggedIn()) {
			this.wall.connectSession(wall.pendingArgs);
		} else {
			FacebookWall.handlePostAction(this.wall, wall.pendingArgs);
		}
	}
}
