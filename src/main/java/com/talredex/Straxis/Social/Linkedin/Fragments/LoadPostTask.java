/*
 * Loads what the post screen needs in three background requests: the post with its creator,
 * relation and like fields, its comments, and the current user's profile id, stored in
 * fragment.postUrl. onPostExecute then sends an empty what-0 message, which PostDetailHandler
 * answers by showing the post, so all three fields are set before the UI reads them.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.enumeration.CommentField;
import com.google.code.linkedinapi.client.enumeration.PostField;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class LoadPostTask extends AsyncTask {
    final PostDetailFragment fragment;

    private LoadPostTask(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    LoadPostTask(PostDetailFragment fragment, byte b) {
        this(fragment);
    }

    public final boolean isRunning() {
            return getStatus().equals(Status.RUNNING);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Set<PostField> fields = new HashSet<PostField>();
        // Both relation-to-viewer fields are requested because PostDetailHandler and
        // LikeClickListener read the is-liked flag from the post's relation to the viewer.
        Collections.addAll(fields, new PostField[]{
                PostField.ID,
                PostField.TITLE,
                PostField.SUMMARY,
                PostField.CREATION_TIMESTAMP,
                PostField.CREATOR_ID,
                PostField.CREATOR_FIRST_NAME,
                PostField.CREATOR_LAST_NAME,
                PostField.CREATOR_PICTURE_URL,
                PostField.RELATION_TO_VIEWER_IS_FOLLOWING,
                PostField.RELATION_TO_VIEWER_IS_LIKED,
                PostField.COMMENTS,
                PostField.LIKES
        });
        fragment.post = fragment.apiClient.getPost(this.fragment.postId, fields);

        Set<CommentField> commentFields = new HashSet<CommentField>();
        Collections.addAll(commentFields, new CommentField[]{
                CommentField.ID,
                CommentField.CREATOR,
                CommentField.CREATION_TIMESTAMP,
                CommentField.TEXT
        });
        this.fragment.comments = fragment.apiClient.getPostComments(this.fragment.postId, commentFields);
        this.fragment.postUrl = fragment.apiClient.getProfileForCurrentUser().getId();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        fragment.handler.sendEmptyMessage(0);
    }
}
