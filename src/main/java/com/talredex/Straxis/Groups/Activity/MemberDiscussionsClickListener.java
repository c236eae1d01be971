/*
 * Handles a tap by opening GroupDiscussions with the member screen's username, password and group
 * as extras. It then finishes GroupMember so that screen is not left under it.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class MemberDiscussionsClickListener implements View.OnClickListener {
	final GroupMember member;
	
	MemberDiscussionsClickListener(GroupMember member) {
		this.member = member;
	}
	
	@Override
	public final void onClick(View v) {
		Intent goToDiscussions = new Intent(member, GroupDiscussions.class);
		goToDiscussions.putExtra("username", member.username);
		goToDiscussions.putExtra("password", member.password);
		goToDiscussions.putExtra("group", member.group);
		member.startActivity(goToDiscussions);
		member.finish();
	}
}
