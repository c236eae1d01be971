/*
 * Handles the join button on the group screen. A membership still awaiting confirmation only gets
 * a toast; every other state opens GroupFragment for the same groupId under "GroupID".
 * fragment.group and its relation to the viewer must be loaded before any tap.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.code.linkedinapi.schema.MembershipStateCode;

final class JoinClickListener implements View.OnClickListener {
    final JoinFragment fragment;

    JoinClickListener(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.group.getRelationToViewer().getMembershipState().getCode() == MembershipStateCode.AWAITING_CONFIRMATION) {
            Toast.makeText(fragment.getActivity(), "Your membership is pending approval", Toast.LENGTH_SHORT).show();
        } else {
            // This local variable hides the field of the same name, so the field is reached
            // through this.fragment below.
            GroupFragment fragment;
            Bundle args;
            fragment = new GroupFragment();
            args = new Bundle();
            args.putString("GroupID", this.fragment.groupId);
            fragment.setArguments(args);
            this.fragment.replaceFragment(fragment, this.getClass().getSimpleName());
        }
    }
}
