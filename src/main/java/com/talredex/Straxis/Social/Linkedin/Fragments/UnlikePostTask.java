/*
 * Removes the like from the fragment's group post on a background thread. It then turns the
 * fragment's loading state on and reloads the post details.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

final class UnlikePostTask extends AsyncTask {

    final PostDetailFragment fragment;

    UnlikePostTask(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns true from the call to execute until the task finishes.
     */
    public final boolean isRunning() {
        return getStatus().equals(AsyncTask.Status.RUNNING);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        fragment.setLoading(true);
        fragment.loadPostDetails();
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        fragment.apiClient.unlikeGroupPost(fragment.postId);
        return null;
    }
}
