/*
 * Shows the loaded groups when any message arrives, whatever its code. A new GroupAdapter is set
 * only when fragment.groups is non-empty and the fragment is attached to an activity; otherwise
 * the list keeps the adapter it had. The tap listener and the scroll position saved by
 * GroupItemClickListener are applied in every case.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talredex.Straxis.Ids;

final class GroupsHandler extends Handler {
    final JoinMainFragment fragment;

    GroupsHandler(JoinMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.setLoading(false);
        Log.d("Groups", "Groups found: " + fragment.groups.size());
        if(!fragment.groups.isEmpty()) {
            if (fragment.getActivity() != null) {
                fragment.groupsAdapter = new com.talredex.Straxis.Social.Linkedin.adapters.GroupAdapter(fragment.getActivity(), com.talredex.Straxis.Layouts.linkedin_group_item, Ids.group_name, Ids.group_logo,
                        Ids.group_layout, fragment.groups);
                fragment.groupsList.setAdapter(fragment.groupsAdapter);
            }
        }
        fragment.groupsList.setOnItemClickListener(new GroupItemClickListener(this));
        if (fragment.listState != null) {
            fragment.groupsList.onRestoreInstanceState(fragment.listState);
        }
    }
}
