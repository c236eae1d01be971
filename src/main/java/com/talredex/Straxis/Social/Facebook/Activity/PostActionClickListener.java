/*
 * Dispatches a tap on a post action button by the action name stored in the view's tag. Share,
 * like, unlike and comment each call into the details screen. For a logged-out user, the action is
 * saved and replayed after login.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

final class PostActionClickListener implements View.OnClickListener
{
	final FacebookPostDetails details;
	
	PostActionClickListener(FacebookPostDetails fpd)
	{
		details = fpd;
	}

	@Override
	public final void onClick(View view)
	{
		// The tag must contain a "|" with the action name after it. For example, a tag "12|like"
		// splits into ["12", "like"], so data[1] is "like".
		String[] data = view.getTag().toString().split("\\|");
		Log.d("FacebookPostDetails", "current cliked item " + data[1]);
		details.prepareAction();
			
		if (!FacebookHelper.isLoggedIn())
		{
			// When logged out, the action name is kept in pendingAction and replayed after login.
			details.actionPending = true;
			details.pendingAction = data[1];
			details.registerListeners();
		}
		else
		{
			if (data[1].equalsIgnoreCase("share"))
			{
				details.shareOnFacebook(details.post);
			}
			else if (data[1].equalsIgnoreCase("like"))
			{
				details.likeOnFacebook(details.isPhoto ? details.photoId : details.post.getId());
			}
			else if (data[1].equalsIgnoreCase("unlike"))
			{  
				details.unlikeOnFacebook(details.isPhoto ? details.photoId : details.post.getId());
			}
			else if (data[1].equalsIgnoreCase("comment"))
			{
				// Each tap toggles the comment footer.
				details.footerLayout.setVisibility(details.footerLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
			}
		}	
	}
	
	
}
