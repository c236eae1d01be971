/*
 * On a tap on a member row, stores the list view's saved scroll state in GroupMember.listState and
 * then calls GroupMember.doNothing.
 */
package com.talredex.Straxis.Groups.Activity;

import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final GroupMember member;
	
	MemberItemClickListener(GroupMember member) {
		this.member = member;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		member.listState = member.listView.onSaveInstanceState();
		
		GroupMember.doNothing();
	}
}
