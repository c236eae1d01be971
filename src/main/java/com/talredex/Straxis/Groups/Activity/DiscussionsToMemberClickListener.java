/*
 * Handles a tap by opening GroupMember with the discussion screen's username, password and group
 * as extras. It then finishes GroupDiscussions so that screen is not kept beneath the new one.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class DiscussionsToMemberClickListener implements View.OnClickListener {
	final GroupDiscussions discussions;
	
	DiscussionsToMemberClickListener(GroupDiscussions discussions) {
		this.discussions = discussions;
	}

	@Override
	public final void onClick(View v) {
		Intent goToMember = new Intent(discussions, GroupMember.class);
		goToMember.putExtra("username", discussions.username);
		goToMember.putExtra("password", discussions.password);
		goToMember.putExtra("group", discussions.group);
		discussions.startActivity(goToMember);
		discussions.finish();
	}
}
