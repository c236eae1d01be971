/*
 * Shows a loaded post on the UI thread. Every message ends loading, and only a what-0 message
 * reveals the scroll view, likes and separator, sets the join button from the post's is-liked
 * flag, attaches the join and bookmark listeners and fills in the details. The footer is shown
 * only when fragment.isMember is true, the flag PostItemClickListener passes as "isMember".
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PostDetailHandler extends Handler {
    final PostDetailFragment fragment;

    PostDetailHandler(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.setLoading(false);
        if (message.what == 0) {
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.likesContainer.setVisibility(View.VISIBLE);
            if (fragment.isMember) {
                fragment.footerContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.footerContainer.setVisibility(View.GONE);
            }
            fragment.separatorView.setVisibility(View.VISIBLE);
            PostDetailFragment.updateJoinButton(fragment, fragment.post.getRelationToViewer().isIsLiked());
            fragment.joinButton.setOnClickListener(fragment.joinClickListener);
            fragment.secondaryButton.setOnClickListener(fragment.bookmarkClickListener);
            PostDetailFragment.showPostDetails(fragment);
        }
    }
}
