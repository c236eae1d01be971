/*
 * Posts the text of the fragment's comment box to the post with fragment.postId on a background
 * thread. On the UI thread it then either reloads the post and clears the box, or asks for a
 * comment. Both steps read the same trimmed text, so a blank box makes no API call and ends in the
 * "Add a Comment" toast with loading turned off.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class AddCommentTask extends AsyncTask {
    final PostDetailFragment fragment;

    private AddCommentTask(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    AddCommentTask(PostDetailFragment fragment, byte b) {
        this(fragment);
    }

    /**
     * True only while the status is RUNNING, so a task not yet started or already finished reports
     * false.
     */
    public final boolean isRunning() {
            return getStatus().equals(Status.RUNNING);
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        InputMethodManager inputManager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.fragment.commentCountView.getWindowToken(),
                0);
        String newComment = this.fragment.commentInput.getText().toString().trim();
        if (!newComment.isEmpty()) {
            this.fragment.apiClient.addPostComment(this.fragment.postId, newComment);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!this.fragment.commentInput.getText().toString().trim().isEmpty()) {
            this.fragment.setLoading(true);
            this.fragment.loadPostDetails();
            this.fragment.commentInput.setText("");
        } else {
            Toast.makeText(this.fragment.getActivity(), "Add a Comment", Toast.LENGTH_LONG).show();
            this.fragment.setLoading(false);
        }
    }
}
