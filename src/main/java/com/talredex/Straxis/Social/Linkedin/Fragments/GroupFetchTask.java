/*
 * Fetches a group with the listed fields into GroupFragment.group off the UI thread. Errors are
 * passed back as the task result rather than thrown. This lets onPostExecute end loading on
 * failure and otherwise post message 0 for GroupUpdateHandler to render.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.enumeration.GroupField;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class GroupFetchTask extends AsyncTask {
	
	final GroupFragment fragment;
	private GroupFetchTask(GroupFragment groupFragment) {
		this.fragment=groupFragment;
	}

	GroupFetchTask(GroupFragment groupFragment, byte b) {
		this(groupFragment);
	}
	
	public final boolean isRunning(){
	    return this.getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Set<GroupField> gf = new HashSet<GroupField>();
			// RELATION_TO_VIEWER must stay in this set, since GroupUpdateHandler reads the
			// viewer's membership state from it.
			Collections.addAll(gf, new GroupField[] { 
					GroupField.ID, GroupField.NAME, GroupField.SHORT_DESCRIPTION, 
					GroupField.DESCRIPTION, GroupField.CATEGORY, GroupField.IS_OPEN_TO_NON_MEMBERS,
					GroupField.LARGE_LOGO_URL, GroupField.SMALL_LOGO_URL, GroupField.RELATION_TO_VIEWER });
			try {
				fragment.group = fragment.apiClient.getGroupById(fragment.groupId, gf);
			} catch (Exception e) {
				// On failure, group keeps whatever value it had before.
				return e;
			}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A failed fetch only ends the loading state, since the handler needs a loaded group.
		if (result instanceof Exception) {
			fragment.setLoading(false);
			return;
		}
		fragment.handler.sendEmptyMessage(0);
	}

}
