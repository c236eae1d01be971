/*
 * Renders a fetched group into a GroupFragment and sets up its join button from the viewer's
 * membership state. Every message is handled the same way: loading ends, the page is shown, and
 * the memberOrPending and blocked flags are recomputed. The join button is shown with its listener
 * only when neither flag is set. The group's details are logged at debug level, then the name,
 * description and logo are filled in.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.code.linkedinapi.schema.MembershipStateCode;
import com.talredex.Straxis.DrawableIds;

final class GroupUpdateHandler extends Handler {
	
	final GroupFragment fragment;
	GroupUpdateHandler(GroupFragment groupFragment) {
		this.fragment=groupFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The message code is never read, so any message posted here triggers a full refresh.
		fragment.setLoading(false);
		fragment.joinButton.setEnabled(true);
		fragment.scrollView.setVisibility(View.VISIBLE);
		
		// Member, or awaiting confirmation.
		fragment.memberOrPending = (fragment.group.getRelationToViewer().getMembershipState().getCode() == MembershipStateCode.MEMBER
				|| fragment.group.getRelationToViewer().getMembershipState().getCode() == MembershipStateCode.AWAITING_CONFIRMATION);
		
		// Blocked by the group.
		fragment.blocked = fragment.group.getRelationToViewer().getMembershipState().getCode() == MembershipStateCode.BLOCKED;
		
		// Join button only for non-members who are not blocked
		if (!fragment.memberOrPending && !fragment.blocked) {
			fragment.joinButton.setVisibility(View.VISIBLE);
			fragment.joinButton.setOnClickListener(fragment.clickListener);
		}
		else {
			fragment.joinButton.setVisibility(View.GONE);
		}
		
		Log.d("LinkedInLanding", "Group ID: " + fragment.group.getId());
		Log.d("LinkedInLanding", "Name: " + fragment.group.getName());
		Log.d("LinkedInLanding", "Description: " + fragment.group.getDescription());
		Log.d("LinkedInLanding", "Short Desc: " + fragment.group.getShortDescription());
		Log.d("LinkedInLanding", "Category: " + fragment.group.getCategory());
		Log.d("LinkedInLanding", "Open Group? " + (fragment.group.isIsOpenToNonMembers() ? "yes" : "no"));
		Log.d("LinkedInLanding", "Logo URL: " + fragment.group.getSmallLogoUrl());
		Log.d("LinkedInLanding", "Large Logo: " + fragment.group.getLargeLogoUrl());
		Log.d("LinkedInLanding", "Relationship: " + fragment.group.getRelationToViewer().getMembershipState().getCode().value());
		fragment.nameView.setText(fragment.group.getName());
		fragment.descriptionView.setText(fragment.group.getDescription());
		
		String logo = fragment.group.getLargeLogoUrl();
		
		// A null large logo URL falls back to the default group drawable, set as the view
		// background; the small logo URL is only logged.
		if (logo != null) {
			fragment.logoView.setTag(logo);
			fragment.imageLoader.display(logo, fragment.logoView, null);
		}else
			fragment.logoView.setBackgroundResource(DrawableIds.defaultGroupLogo);
		
	}

}
