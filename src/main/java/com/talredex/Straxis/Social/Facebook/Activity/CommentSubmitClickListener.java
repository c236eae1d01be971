/*
 * Submits the typed comment only when the input is non-empty. When logged in, it posts to the
 * photo id or the post id. When logged out, it records "comment" as the pending action and
 * registers for login.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

final class CommentSubmitClickListener implements View.OnClickListener
{
	final FacebookPostDetails details;
	
	CommentSubmitClickListener(FacebookPostDetails fpd)
	{
		details = fpd;
	}

	@Override
	public final void onClick(View view)
	{
		if (details.commentInput.getText().toString().length() > 0)
		{
			details.prepareAction();
			if (FacebookHelper.isLoggedIn())
			{
				FacebookPostDetails.submitComment(details, details.isPhoto ? details.photoId : details.post.getId(), details.commentInput.getText().toString());
			}
			else
			{
				details.actionPending = true;
				details.pendingAction = "comment";
				details.registerListeners();
			}
		}
	}
	
}
