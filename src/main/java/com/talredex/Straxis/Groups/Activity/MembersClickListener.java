/*
 * Switches from the about tab to the members tab. It passes on the username, password and group,
 * then finishes the about screen so the tab screens replace each other.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class MembersClickListener implements View.OnClickListener {
	final GroupAbout	activity;

	MembersClickListener(GroupAbout activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, GroupMember.class);
		intent.putExtra("username", activity.username);
		intent.putExtra("password", activity.password);
		intent.putExtra("group", activity.group);
		activity.startActivity(intent);
		activity.finish();
	}
}
