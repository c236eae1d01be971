/*
 * Fills the group screen once a what-0 message arrives, using the fragment.group and
 * fragment.posts that GroupLoadTask stored. It shows the name, an openness line, the logo and the
 * post list, wires the join button and post taps, and restores the saved post-list scroll
 * position. Every message first ends the loading state; other codes do nothing more.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.Drawables;
import com.talredex.Straxis.Social.Linkedin.adapters.PostAdapter;
import com.talredex.Straxis.Utils.AppUtils;

final class GroupDetailsHandler extends Handler {
    final JoinFragment fragment;

    GroupDetailsHandler(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        String logoUrl;
        fragment.setLoading(false);
        if (message.what == 0) {
            // A group without an id gets the "No Group Found" toast instead of the content;
            // fragment.group itself must be non-null whenever a what-0 message arrives.
            if (fragment.group.getId() != null) {
                AppUtils.setStrokeColor(JoinFragment.defaultLayout);
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.joinButton.setVisibility(View.VISIBLE);
                fragment.joinButton.setOnClickListener(fragment.clickListener);

                fragment.nameView.setText(fragment.group.getName());

                if (fragment.group.isIsOpenToNonMembers()) {
                    fragment.memberCountView.setText("Viewable to All");
                } else {
                    fragment.memberCountView.setText("Viewable to members only");
                }
                logoUrl = fragment.group.getLargeLogoUrl();
                if(logoUrl != null) {
                    fragment.logoView.setTag(logoUrl);
                    fragment.imageLoader.display(logoUrl, fragment.logoView, null);
                } else {
                    fragment.logoView.setBackgroundResource(Drawables.default_group_logo);
                }

                if (!fragment.posts.isEmpty()) {
                    // The adapter needs the activity as its context, so a detached fragment keeps
                    // its old adapter, while the tap listener and scroll restore still run.
                    if (fragment.getActivity() != null) {
                        fragment.descriptionView.setVisibility(View.VISIBLE);
                        fragment.descriptionView.setText("Latest Discussions");

                        fragment.postAdapter = new PostAdapter(fragment.getActivity(), fragment.posts);
                        fragment.postsList.setAdapter(fragment.postAdapter);
                    }
                    fragment.postsList.setOnItemClickListener(new PostItemClickListener(this));
                    // listState is saved by PostItemClickListener when a post is opened, so coming
                    // back to this screen puts the list where it was.
                    if (fragment.listState != null) {
                        fragment.postsList.onRestoreInstanceState(fragment.listState);
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), "No Posts Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getActivity(), "No Group Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
