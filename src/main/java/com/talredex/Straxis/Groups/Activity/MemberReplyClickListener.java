/*
 * Handles a tap by opening GroupReply with the member screen's username, password and group as
 * extras. It does not finish GroupMember, which stays open to receive the reply screen's result.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class MemberReplyClickListener implements View.OnClickListener {
	final GroupMember member;
	
	MemberReplyClickListener(GroupMember member) {
		this.member = member;
	}

	@Override
	public final void onClick(View v) {
		Intent goToReply = new Intent(member, GroupReply.class);
		goToReply.putExtra("username", member.username);
		goToReply.putExtra("password", member.password);
		goToReply.putExtra("group", member.group);
		
		// Request code 0 is what GroupMember's result handler sees when GroupReply returns.
		member.startActivityForResult(goToReply, 0);
	}
}
