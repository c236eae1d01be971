/*
 * Row-click handler for the discussions list. It only stores the list's scroll state on the
 * activity, so that onStatus can restore it after the next reload.
 */
package com.talredex.Straxis.Groups.Activity;

import android.view.View;
import android.widget.AdapterView;

final class DiscussionItemClickListener implements AdapterView.OnItemClickListener {
	final GroupDiscussions	activity;

	DiscussionItemClickListener(GroupDiscussions activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int selectedRow, long id) {
		activity.listState = activity.listView.onSaveInstanceState();
		GroupDiscussions.doNothing();
	}
}
