/*
 * Handles a tap by opening GroupAbout with the discussion screen's username, password and group as
 * extras. It then finishes GroupDiscussions so that screen is not kept beneath the new one.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class DiscussionsToAboutClickListener implements View.OnClickListener {
	final GroupDiscussions discussions;
	
	DiscussionsToAboutClickListener(GroupDiscussions discussions) {
		this.discussions = discussions;
	}

	@Override
	public final void onClick(View v) {
		Intent goToAbout = new Intent(discussions, GroupAbout.class);
		goToAbout.putExtra("username", discussions.username);
		goToAbout.putExtra("password", discussions.password);
		goToAbout.putExtra("group", discussions.group);
		discussions.startActivity(goToAbout);
		discussions.finish();
	}
}
