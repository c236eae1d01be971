/*
 * Loads the groups the current user belongs to. One request gets the memberships, then one request
 * per membership fetches that group's id, name and large logo, so n memberships cost n + 1 calls.
 * The collected list replaces fragment.groups, and an empty what-0 message goes to
 * fragment.handler, which GroupsHandler answers by showing the list.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.enumeration.GroupField;
import com.google.code.linkedinapi.schema.GroupMembership;

import com.google.code.linkedinapi.schema.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class GroupMembershipsTask extends AsyncTask {
    final JoinMainFragment fragment;

    public GroupMembershipsTask(JoinMainFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean isRunning() {
        return getStatus().equals(Status.RUNNING);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Set<GroupField> groupFields = new HashSet<GroupField>();
        Collections.addAll(groupFields, new GroupField[]{
                GroupField.ID,
                GroupField.NAME,
                GroupField.LARGE_LOGO_URL
        });
        List<Group> loaded = new ArrayList<Group>();
        fragment.memberships = fragment.apiClient.getGroupMemberships();
        // Groups are collected here and replace fragment.groups on the UI thread.
        if (fragment.memberships.getGroupMembershipList().size() != 0) {
            for (GroupMembership membership : fragment.memberships.getGroupMembershipList()) {
                // Each fetched group is also written to fragment.selectedGroup, so after the loop
                // it holds the last membership's group, or keeps its old value when there are no
                // memberships.
                fragment.selectedGroup = fragment.apiClient.getGroupById(membership.getGroup().getId(), groupFields);
                loaded.add(fragment.selectedGroup);
            }
        }

        return loaded;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        this.fragment.groups.clear();
        this.fragment.groups.addAll((List<Group>) result);
        this.fragment.handler.sendEmptyMessage(0);
    }
}
