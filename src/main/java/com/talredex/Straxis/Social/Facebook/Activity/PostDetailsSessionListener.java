/*
 * After login on the post-details screen, saves the new session's token and sets it on
 * FacebookRequests. It then replays the action the user tapped while logged out. An error drops
 * that pending action, and logout is ignored.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.facebook.Session;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

final class PostDetailsSessionListener implements SessionListener
{
	final FacebookPostDetails details;
	
	PostDetailsSessionListener(FacebookPostDetails fpd)
	{
		details = fpd;
	}

	@Override
	public final void onLoggedOut()
	{
		
	}
	
	@Override
	public final void onLoggedIn(
            Session sess)
	{
		
		SessionHelper.clearAccessToken(details.frameActivity);
        SessionHelper.saveAccessToken(sess, details.frameActivity);
       FacebookRequests.accessToken = sess.getAccessToken(); 
       if (details.actionPending)
       {
           FacebookPostDetails.resumePendingAction(details, details.pendingAction);
       }
	}
	
	@Override
	public final void onError()
	{
		// Resetting both fields stops a later successful login from replaying the abandoned
		// action.
		details.actionPending = false;
		details.pendingAction = null;
	}
}
