/*
 * Handles a tap by opening GroupAbout with the member screen's username, password and group as
 * extras. It then finishes GroupMember so that screen is not kept beneath.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class MemberAboutClickListener implements View.OnClickListener {
	final GroupMember member;
	
	MemberAboutClickListener(GroupMember member) {
		this.member = member;
	}

	@Override
	public final void onClick(View v) {
		Intent goToAbout = new Intent(member, GroupAbout.class);
		goToAbout.putExtra("username", member.username);
		goToAbout.putExtra("password", member.password);
		goToAbout.putExtra("group", member.group);
		member.startActivity(goToAbout);
		member.finish();
	}
}
