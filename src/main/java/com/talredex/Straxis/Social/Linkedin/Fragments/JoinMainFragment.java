/*
 * Lists groups in groupsList, loading membership data with GroupMembershipsTask and handing screen
 * updates to GroupsHandler. On resume, a non-empty groups list is redisplayed by sending message
 * 0; otherwise groups and memberships are reset and a new task is executed. onDestroy empties the
 * list and cancels a running task.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.code.linkedinapi.schema.Group;
import com.google.code.linkedinapi.schema.GroupMemberships;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Social.Linkedin.adapters.GroupAdapter;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class JoinMainFragment extends BaseFragment {
	ListView groupsList;
	GroupAdapter groupsAdapter;
	GroupMemberships memberships;
	/**
	 * Created empty and only cleared in this class, never set to null, so emptiness alone decides
	 * whether onResume loads.
	 */
	List<Group> groups = new ArrayList<Group>();
	Group selectedGroup;
	Parcelable listState;

	private GroupMembershipsTask memberGroupsTask;
	Handler handler = new GroupsHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Fragment view
		View rootView = inflater.inflate(LayoutIds.join_main_fragment,
				container, false);
		groupsList = (ListView) rootView.findViewById(ViewIds.group_list);
		AppUtils.updateListFocus(groupsList);

		memberGroupsTask = new GroupMembershipsTask(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Emptying the list makes a later onResume of this instance start a fresh load.
		groups.clear();
		if (memberGroupsTask.isRunning()) {
			memberGroupsTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (apiClient != null) {
			if ((groups != null) && (groups.size() > 0)) {
				handler.sendEmptyMessage(0);
			} else {
				// Remove old groups
				groups.clear();
				// Resetting memberships as well means the new task starts with no leftover data
				// from an earlier load.
				memberships = null;

				setLoading(true);
				// Cancel, then replace a task that is not running, has finished or was cancelled,
				// because one AsyncTask can be executed only once.
				if (memberGroupsTask.isRunning()) {
					memberGroupsTask.cancel(true);
				}
				if (!memberGroupsTask.isRunning()
						|| memberGroupsTask.getStatus().equals(AsyncTask.Status.FINISHED)
						|| memberGroupsTask.isCancelled()) {
					memberGroupsTask = new GroupMembershipsTask(this);
				}
				memberGroupsTask.execute();
			}
		}
	}
}
