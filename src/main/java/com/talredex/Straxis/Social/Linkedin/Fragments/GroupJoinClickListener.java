package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class GroupJoinClickListener implements View.OnClickListener {
	
	final GroupFragment fragment;
	GroupJoinClickListener(GroupFragment groupFragment) {
		this.fragment=groupFragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.group != null) {
			fragment.setLoading(true);
			fragment.joinButton.setEnabled(false);
			// The join call returns before the reload starts, so the refetched membership state
			// can include the join.
			fragment.apiClient.joinGroup(fragment.group.getId());
			fragment.loadGroup();
		}
	}

}
