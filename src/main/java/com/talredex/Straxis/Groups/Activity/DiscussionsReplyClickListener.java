/*
 * Opens the reply screen from the discussions tab with the same credentials and group. The
 * discussions screen stays open underneath, and its onResume reloads the posts when the user comes
 * back.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Intent;
import android.view.View;

final class DiscussionsReplyClickListener implements View.OnClickListener {
	final GroupDiscussions	activity;

	DiscussionsReplyClickListener(GroupDiscussions activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, GroupReply.class);
		intent.putExtra("username", activity.username);
		intent.putExtra("password", activity.password);
		intent.putExtra("group", activity.group);
		activity.startActivityForResult(intent, 0);
	}
}
