package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.StrictMode;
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
			// can include the join. Lifts the thread policy, as LinkedInLogin does, so the call can
			// run on the main thread.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
			fragment.apiClient.joinGroup(fragment.group.getId());
			fragment.loadGroup();
		}
	}

}
