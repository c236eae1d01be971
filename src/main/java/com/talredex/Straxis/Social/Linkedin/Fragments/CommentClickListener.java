package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

/**
 * Submits the comment input through an AddCommentTask.
 */
final class CommentClickListener implements View.OnClickListener {
    final PostDetailFragment fragment;

    CommentClickListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A tap while the comment is being posted is ignored, so it is not posted twice.
        if (fragment.loadExtraTask.isRunning()) {
            return;
        }
        fragment.setLoading(true);
        // A new task is made, because an AsyncTask instance executes only once.
        fragment.loadExtraTask = new AddCommentTask(fragment, (byte) 0);
        fragment.loadExtraTask.execute(new Void[0]);
    }
}
