/*
 * Likes the post with fragment.postId in the background, then keeps loading on and reloads the
 * post details, so the screen shows the new like state and likes.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

final class LikePostTask extends AsyncTask {
    final PostDetailFragment fragment;

    private LikePostTask(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    LikePostTask(PostDetailFragment fragment, byte b) {
        this(fragment);
    }

    public final boolean isRunning() {
        return getStatus().equals(Status.RUNNING);
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        fragment.apiClient.likeGroupPost(this.fragment.postId);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.fragment.setLoading(true);
        this.fragment.loadPostDetails();
    }
}
