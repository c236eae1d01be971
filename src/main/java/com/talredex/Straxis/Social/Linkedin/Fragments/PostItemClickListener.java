/*
 * Opens PostDetailFragment for the tapped post, passing the group id, the id of the post at the
 * tapped position in fragment.posts, and whether the viewer is a member.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.code.linkedinapi.schema.MembershipStateCode;

final class PostItemClickListener implements AdapterView.OnItemClickListener {
    final GroupDetailsHandler parent;

    PostItemClickListener(GroupDetailsHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        PostDetailFragment detailFragment;
        Bundle arguments;
        arguments = new Bundle();
        arguments.putString("Group_Id", parent.fragment.groupId);
        arguments.putString("Post_Id", parent.fragment.posts.get(index).getId());
        // Only the MEMBER state gives true; a membership awaiting confirmation or any other state
        // gives false, which hides the post screen's footer.
        arguments.putBoolean("isMember", (parent.fragment.group.getRelationToViewer().getMembershipState().getCode()) == (MembershipStateCode.MEMBER));

        detailFragment = new PostDetailFragment();
        detailFragment.setArguments(arguments);
        parent.fragment.replaceFragment(detailFragment, this.getClass().getSimpleName());
        // GroupDetailsHandler restores this saved scroll state when the posts are shown again.
        parent.fragment.listState = parent.fragment.postsList.onSaveInstanceState();
    }
}
