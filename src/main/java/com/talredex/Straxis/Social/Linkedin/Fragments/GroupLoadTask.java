/*
 * Loads one group and its posts for the fragment's groupId in the background, writing
 * fragment.group and fragment.posts. It then posts an empty what-0 message to fragment.handler on
 * the UI thread. The what-0 case in GroupDetailsHandler reads both fields, and the order of
 * doInBackground and onPostExecute makes sure both are set before the message goes out.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.enumeration.GroupField;
import com.google.code.linkedinapi.client.enumeration.PostField;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class GroupLoadTask extends AsyncTask {
    final JoinFragment fragment;

    public GroupLoadTask(JoinFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean isRunning() {
        return getStatus().equals(Status.RUNNING);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // These fields cover what the detail screen and its listeners read: the name, openness,
        // large logo, and the relation to the viewer, whose membership state decides what the join
        // button does and whether the viewer counts as a member.
        Set<GroupField> groupFields = new HashSet<GroupField>();
        Collections.addAll(groupFields, new GroupField[]{
                GroupField.ID,
                GroupField.NAME,
                GroupField.SHORT_DESCRIPTION,
                GroupField.DESCRIPTION,
                GroupField.CATEGORY,
                GroupField.IS_OPEN_TO_NON_MEMBERS,
                GroupField.LARGE_LOGO_URL,
                GroupField.SMALL_LOGO_URL,
                GroupField.ALLOW_MEMBER_INVITES,
                GroupField.RELATION_TO_VIEWER,
                GroupField.POSTS
        });
        this.fragment.group = fragment.apiClient.getGroupById(this.fragment.groupId, groupFields);

        Set<PostField> postFields = new HashSet<PostField>();
        Collections.addAll(postFields, new PostField[]{
                PostField.ID,
                PostField.TITLE,
                PostField.SUMMARY,
                PostField.CREATOR_FIRST_NAME,
                PostField.CREATOR_LAST_NAME,
                PostField.CREATOR_PICTURE_URL,
                PostField.COMMENTS,
                PostField.LIKES,
                PostField.CREATION_TIMESTAMP
        });

        // A second request fetches the posts; PostItemClickListener indexes this list by tap
        // position.
        fragment.posts = fragment.apiClient.getPostsByGroup(this.fragment.groupId, postFields).getPostList();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        fragment.handler.sendEmptyMessage(0);
    }
}
