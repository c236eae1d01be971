/*
 * Toggles the like on the shown post. When fragment.post says it is already liked, an
 * UnlikePostTask runs through loadLikesTask; otherwise a LikePostTask runs through
 * loadCommentsTask. Loading is turned on before either task starts.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.view.View;

final class LikeClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;

    LikeClickListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.setLoading(true);
        // The post's relation to the viewer must be loaded; LoadPostTask requests its is-liked
        // field for this check.
        if (this.fragment.post.getRelationToViewer().isIsLiked()) {
            // A running task is cancelled, and a new one is made, because an AsyncTask instance
            // executes only once.
            if (fragment.loadLikesTask.isRunning()) {
                fragment.loadLikesTask.cancel(true);
            }
            if(!fragment.loadLikesTask.isRunning()
                    || this.fragment.loadLikesTask.getStatus().equals(AsyncTask.Status.FINISHED)
                    || this.fragment.loadLikesTask.isCancelled()) {
                fragment.loadLikesTask = new UnlikePostTask(this.fragment);
            }
            this.fragment.loadLikesTask.execute(new Void[0]);
        } else {
            if (fragment.loadCommentsTask.isRunning()) {
                fragment.loadCommentsTask.cancel(true);
            }
            if(!this.fragment.loadCommentsTask.isRunning()
                    || this.fragment.loadCommentsTask.getStatus().equals(AsyncTask.Status.FINISHED)
                    || this.fragment.loadCommentsTask.isCancelled()) {
                fragment.loadCommentsTask = new LikePostTask(this.fragment, (byte) 0);
            }
            this.fragment.loadCommentsTask.execute(new Void[0]);
        }
    }
}
