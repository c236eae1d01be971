/*
 * Click handler for the discussions tab while that tab is already showing; clicks are ignored so
 * the current screen stays.
 */
package com.talredex.Straxis.Groups.Activity;

import android.view.View;

final class DiscussionNoOpClickListener implements View.OnClickListener {
	final GroupDiscussions	activity;

	DiscussionNoOpClickListener(GroupDiscussions activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// DO nothing
	}
}
