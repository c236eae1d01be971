/*
 * Click listener built with a GroupMember, whose onClick ignores both that member and the tapped
 * view.
 */
package com.talredex.Straxis.Groups.Activity;

import android.view.View;

final class MemberNoOpClickListener implements View.OnClickListener {
	final GroupMember member;
	
	MemberNoOpClickListener(GroupMember member) {
		this.member = member;
	}

	@Override
	public final void onClick(View v) {
		// Intentionally does nothing.
	}
}
